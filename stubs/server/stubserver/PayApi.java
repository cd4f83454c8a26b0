package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * pay/* and proxy/payCheck. Coin balances are per user and start at zero (100 units = 1 元寳).
 * Orders live in Store.User.orders (order_id, kind, money, pay_type, report_id, paid, coins, time);
 * pay/list and pay/balanceList show them in OrderEntity's shape. Money is a billing service that
 * isn't here: recharge and Google orders stay unpaid, and only a test's own call (markPaid,
 * answerPayCheck) makes the server treat one as paid.
 */
public final class PayApi {

    private PayApi() {
    }

    static void register(StubServer s) {
        s.route("/pay/balance", req -> withUser(req, user -> Reply.ok(Json.map(
                "balance", user.balance,
                "divination_count", user.reports.size(),
                "report_count", paidReports(user)))));
        s.route("/pay/balanceList", req -> withUser(req, user -> Reply.ok(rows(user, true))));
        s.route("/pay/list", req -> withUser(req, user -> Reply.ok(rows(user, false))));
        s.route("/pay/ip", req -> Reply.ok(Json.map("ip", "127.0.0.1")));
        s.route("/pay/new", req -> withUser(req, user -> newOrder(s.store, req, user)));
        s.route("/pay/recharge", req -> withUser(req, user -> {
            Map<String, Object> order = order(s.store, user, req, "recharge");
            order.put("coins", coins(number(req.param("money"))));
            return Reply.ok(Json.map("order_id", order.get("order_id")));
        }));
        s.route("/pay/check", req -> withUser(req, user -> {
            Map<String, Object> order = find(user, req.param("order_id"));
            if (order == null) {
                return Reply.msgBox("订单不存在。", "face_5");
            }
            boolean paid = Boolean.TRUE.equals(order.get("paid"));
            return Reply.ok(Json.map("order_id", order.get("order_id"), "paid", paid,
                    "msg_box", paid ? success(order) : Json.map("text", "订单尚未支付。", "ico", "face_5")));
        }));
        s.route("/proxy/payCheck", req -> withUser(req, user -> payCheck(s.store, req, user)));
    }

    /** Test only: the billing service reports this order (pay/recharge, pay/new or Google order id) paid. */
    public static void markPaid(StubServer s, String orderId) {
        synchronized (s.store) {
            for (Store.User user : s.store.users.values()) {
                Map<String, Object> order = find(user, orderId);
                if (order != null) {
                    settle(user, order);
                    return;
                }
            }
            s.store.payChecks.put(orderId, 200);
        }
    }

    /** Test only: proxy/payCheck answers this status for the Google order (400 refunding, 500 broken). */
    public static void answerPayCheck(StubServer s, String orderId, int status) {
        synchronized (s.store) {
            s.store.payChecks.put(orderId, status);
        }
    }

    private interface UserRoute {
        Reply handle(Store.User user) throws Exception;
    }

    private static Reply withUser(Req req, UserRoute route) throws Exception {
        Store.User user = req.user();
        return user == null ? Reply.unauthorized() : route.handle(user);
    }

    /** A coin order pays at once from the balance; other methods wait for the billing service. */
    private static Reply newOrder(Store store, Req req, Store.User user) {
        int money = number(req.param("money"));
        boolean coin = "jzPay".equals(req.param("pay_type"));
        if (coin && user.balance < money * 100) {
            return Reply.msgBox("元寳不足，请先充值。", "face_5");
        }
        Map<String, Object> order = order(store, user, req, "report");
        order.put("coins", coin ? -money * 100 : 0);
        if (coin) {
            settle(user, order);
        }
        return Reply.ok(Json.map("order_id", order.get("order_id")));
    }

    private static Reply payCheck(Store store, Req req, Store.User user) {
        String orderId = req.param("order_id");
        Integer status = store.payChecks.get(orderId);
        if (status == null) {
            return Reply.json(402, Json.map("msg_box", Json.map("text", "订单尚未支付。", "ico", "face_5")));
        }
        if (status != 200) {
            return Reply.json(status, Json.map("msg_box", Json.map("text", "订单退款中。", "ico", "face_5")));
        }
        Map<String, Object> order = find(user, orderId);
        if (order == null) {
            String report = req.param("report_id");
            order = order(store, user, req, report == null || report.isEmpty() ? "recharge" : "report");
            order.put("order_id", orderId);
            String product = String.valueOf(req.param("product_id"));
            int money = number(product.replaceAll("^.*?(\\d+)$", "$1"));
            order.put("money", money);
            // a purchase pays the report itself, or buys coins
            order.put("coins", "report".equals(order.get("kind")) ? 0 : coins(money));
            settle(user, order);
        }
        return Reply.ok(Json.map("order_id", orderId, "msg_box", success(order)));
    }

    private static Map<String, Object> order(Store store, Store.User user, Req req, String kind) {
        Map<String, Object> order = Json.map(
                "order_id", "P" + store.nextId(),
                "kind", kind,
                "money", number(req.param("money")),
                "pay_type", String.valueOf(req.param("pay_type")),
                "report_id", req.param("report_id"),
                "paid", false,
                "time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        user.orders.add(order);
        return order;
    }

    /** Marks the order paid: coins move, and a report order unlocks its report. */
    private static void settle(Store.User user, Map<String, Object> order) {
        if (Boolean.TRUE.equals(order.get("paid"))) {
            return;
        }
        order.put("paid", true);
        user.balance += ((Number) order.get("coins")).intValue();
        Object reportId = order.get("report_id");
        for (Map<String, Object> report : user.reports) {
            if (reportId != null && reportId.toString().equals(String.valueOf(report.get("id")))) {
                report.put("pay", true);
            }
        }
    }

    private static Map<String, Object> success(Map<String, Object> order) {
        int coins = ((Number) order.get("coins")).intValue();
        String text = coins > 0 ? "充值成功，获得 " + coins / 100 + " 元寳。" : "支付成功，报告已解锁。";
        return Json.map("text", text, "ico", "face_1");
    }

    /** OrderEntity rows, newest first: coin movements (balanceList) or money orders (list). */
    private static List<Object> rows(Store.User user, boolean coinMoves) {
        List<Object> rows = new ArrayList<>();
        for (int i = user.orders.size() - 1; i >= 0; i--) {
            Map<String, Object> order = user.orders.get(i);
            boolean paid = Boolean.TRUE.equals(order.get("paid"));
            int coins = ((Number) order.get("coins")).intValue();
            if (coinMoves ? !paid || coins == 0 : "jzPay".equals(order.get("pay_type"))) {
                continue;
            }
            String name = "recharge".equals(order.get("kind")) ? "充值" : "解锁报告";
            String fee = coinMoves ? (coins > 0 ? "+" : "") + coins / 100 + " 元寳" : "¥ " + order.get("money");
            rows.add(Json.map("order_id", order.get("order_id"), "name", name, "fee", fee,
                    "fee_color", coins > 0 ? "#4CAF50" : "#F44336",
                    "order_type", order.get("kind"), "trade_type", order.get("pay_type"),
                    "info", paid ? "已完成" : "未支付", "time", order.get("time")));
        }
        return rows;
    }

    private static Map<String, Object> find(Store.User user, String orderId) {
        for (Map<String, Object> order : user.orders) {
            if (String.valueOf(order.get("order_id")).equals(orderId)) {
                return order;
            }
        }
        return null;
    }

    private static int paidReports(Store.User user) {
        int count = 0;
        for (Map<String, Object> report : user.reports) {
            if (Boolean.TRUE.equals(report.get("pay"))) {
                count++;
            }
        }
        return count;
    }

    /** Coins (in 1/100) that a recharge level buys: the top three levels carry a bonus. */
    private static int coins(int money) {
        switch (money) {
            case 108:
                return 12000;
            case 198:
                return 24000;
            case 328:
                return 48000;
            default:
                return money * 100;
        }
    }

    private static int number(String text) {
        try {
            return (int) Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
