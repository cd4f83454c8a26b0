package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** All server state, in memory. Routes run one at a time (StubServer locks the store). */
public final class Store {

    public static final class User {
        public final String id;
        /** Phone number, e-mail or other login key. */
        public String account;
        public String token;
        public String nickname;
        public String avatar = "";
        public String phone = "";
        public String wechat = "";
        public int balance;
        /** This user's reports and orders, newest last. */
        public final List<Map<String, Object>> reports = new ArrayList<>();
        public final List<Map<String, Object>> orders = new ArrayList<>();

        User(String id, String account) {
            this.id = id;
            this.account = account;
            this.nickname = "用户" + id;
        }
    }

    /** Users by id, in creation order. */
    public final Map<String, User> users = new LinkedHashMap<>();
    /** Signed-in users by token. */
    public final Map<String, User> tokens = new HashMap<>();
    /** Issued captcha codes and SMS codes, by the key the client sends back. */
    public final Map<String, String> captchas = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Feedback received through user/feedback, oldest first. */
    public final List<Map<String, Object>> feedback = new ArrayList<>();
    /** The newest version code that apk/config.json offers (tests may change it). */
    public int apkVersionCode = 1;
    /** proxy/payCheck answers for Google order ids that a test set (PayApi.markPaid, answerPayCheck). */
    public final Map<String, Integer> payChecks = new HashMap<>();
    private long nextId = 10000;

    /** A fresh number, for user, report and order ids. */
    public long nextId() {
        return ++nextId;
    }

    /** The user with this account (created if new), signed in with a new token. */
    public User signIn(String account) {
        User user = null;
        for (User u : users.values()) {
            if (u.account.equals(account)) {
                user = u;
            }
        }
        if (user == null) {
            user = new User(String.valueOf(nextId()), account);
            users.put(user.id, user);
        }
        if (user.token != null) {
            tokens.remove(user.token);
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(user.token, user);
        return user;
    }

    /** Ends the user's session. */
    public void signOut(User user) {
        tokens.remove(user.token);
        user.token = null;
    }
}
