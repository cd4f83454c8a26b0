package stubserver;

import java.util.Map;

/** calendar/address: a place from coordinates (the nearest known city) or from its names. */
final class CalendarApi {

    /** country, state, city, district, latitude, longitude. */
    static final Object[][] PLACES = {
            {"中国", "北京市", "北京市", "东城区", 39.93, 116.42},
            {"中国", "上海市", "上海市", "黄浦区", 31.23, 121.47},
            {"中国", "广东省", "广州市", "越秀区", 23.13, 113.27},
            {"中国", "四川省", "成都市", "锦江区", 30.66, 104.08},
            {"中国", "黑龙江省", "哈尔滨市", "道里区", 45.76, 126.62},
            {"中国", "新疆维吾尔自治区", "乌鲁木齐市", "天山区", 43.80, 87.63},
    };

    private CalendarApi() {
    }

    static void register(StubServer s) {
        s.route("/calendar/address", CalendarApi::address);
    }

    static Reply address(Req req) {
        Object lat = req.params.get("lat");
        Object lng = req.params.get("lng");
        if (lat instanceof Number && lng instanceof Number) {
            double la = ((Number) lat).doubleValue();
            double lo = ((Number) lng).doubleValue();
            if (Math.abs(la) > 90 || Math.abs(lo) > 180) return Reply.msgBox("位置信息有误。", "face_4");
            Object[] best = null;
            double bestDistance = Double.MAX_VALUE;
            for (Object[] p : PLACES) {
                double dLat = la - (double) p[4];
                double dLng = (lo - (double) p[5]) * Math.cos(Math.toRadians(la));
                double d = dLat * dLat + dLng * dLng;
                if (d < bestDistance) {
                    bestDistance = d;
                    best = p;
                }
            }
            return Reply.ok(place(best, la, lo));
        }
        String city = req.param("city");
        String state = req.param("state");
        for (Object[] p : PLACES) {
            if ((city != null && city.equals(p[2])) || (city == null && state != null && state.equals(p[1]))) {
                Map<String, Object> place = place(p, (double) p[4], (double) p[5]);
                // a district picked by name is kept as picked
                if (req.param("other") != null) place.put("other", req.param("other"));
                return Reply.ok(place);
            }
        }
        return Reply.msgBox("找不到这个地方。", "face_4");
    }

    static Map<String, Object> place(Object[] p, double lat, double lng) {
        return Json.map("country", p[0], "state", p[1], "city", p[2], "other", p[3], "timezone", 8, "lat", lat, "lng", lng);
    }
}
