// Stands in for the shop's server, which can't be had here: a small working replacement of
// its API (see shop-api.md), answering from what it keeps, all in memory (users, sessions,
// carts, orders, addresses, profiles, bank cards and a small seeded catalogue).
// Nothing is written to disk; a restart starts afresh.
// Run: java stubs/server/ShopServer.java [port]   (listens on 127.0.0.1, port 80 by default)
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public final class ShopServer {

    // ---- catalogue (seeded, read-only) ----
    record Cat(String id, String name) {}
    record Good(String id, String cat, String name, String price, String sale, String inventory, String content) {
        String thumb() { return "public/upload/goods/g" + id + ".jpg"; }
    }
    record Freight(String id, String name, String price) {}
    record Shop(String id, String name, String tel, String address) {}

    static final List<Cat> CATS = List.of(
            new Cat("8", "护理用品"), new Cat("12", "医用耗材"), new Cat("7", "康复器械"),
            new Cat("15", "检测仪器"), new Cat("10", "教学模具"), new Cat("11", "医用表单"),
            new Cat("9", "消毒用品"), new Cat("14", "急救用品"), new Cat("13", "家庭保健"));
    static final List<Good> GOODS = List.of(
            new Good("101", "8", "一次性护理垫", "39.00", "32.50", "200", "吸水性强，适合长期卧床护理。"),
            new Good("102", "8", "护理手套（100只）", "25.00", "19.90", "500", "丁腈材质，无粉。"),
            new Good("103", "8", "护理床单", "88.00", "75.00", "80", "防水透气，可反复清洗。"),
            new Good("104", "12", "医用口罩（50只）", "30.00", "12.50", "1000", "三层防护，独立包装。"),
            new Good("105", "12", "医用纱布", "15.00", "9.80", "600", "脱脂棉纱，灭菌包装。"),
            new Good("106", "12", "医用胶带", "8.00", "6.50", "900", "低敏透气，易撕。"),
            new Good("107", "7", "康复拐杖", "199.00", "168.00", "40", "铝合金，高度可调。"),
            new Good("108", "7", "康复握力球", "20.00", "15.50", "300", "手部力量训练。"),
            new Good("109", "15", "电子血压计", "299.00", "239.00", "60", "上臂式，自动测量。"),
            new Good("110", "15", "电子体温计", "49.00", "37.50", "150", "软头设计，快速读数。"),
            new Good("111", "15", "指夹式血氧仪", "159.00", "128.80", "70", "血氧与脉率同屏显示。"),
            new Good("112", "10", "人体骨骼模型", "460.00", "399.00", "20", "等比例教学模型。"),
            new Good("113", "10", "心肺复苏教学模型", "1280.00", "1099.00", "10", "按压深度提示。"),
            new Good("114", "11", "电子药学单（全彩）", "160.00", "140.00", "90", "图文详见商品详情。"),
            new Good("115", "11", "护理记录单（100张）", "30.00", "24.00", "300", "标准格式，双面印刷。"),
            new Good("116", "9", "医用酒精（500ml）", "18.00", "12.80", "400", "75%乙醇消毒液。"),
            new Good("117", "9", "消毒湿巾（80片）", "22.00", "16.90", "500", "温和配方，随手清洁。"),
            new Good("118", "9", "碘伏消毒液", "16.00", "11.50", "350", "皮肤伤口消毒。"),
            new Good("119", "14", "家用急救包", "128.00", "99.00", "50", "常用急救物品一应俱全。"),
            new Good("120", "14", "医用止血带", "12.00", "8.80", "700", "弹性好，快速止血。"),
            new Good("121", "13", "家用雾化器", "268.00", "219.00", "30", "低噪音，儿童成人适用。"),
            new Good("122", "13", "电子按摩仪", "199.00", "159.90", "45", "多档位颈肩按摩。"));
    static final Map<String, String> PAYMENTS = new LinkedHashMap<>();
    static {
        PAYMENTS.put("1", "支付宝");
        PAYMENTS.put("2", "微信支付");
        PAYMENTS.put("3", "银联");
        PAYMENTS.put("4", "货到付款");
    }
    static final List<Freight> FREIGHTS = List.of(new Freight("5", "快递", "10.00"), new Freight("6", "EMS", "20.00"));
    static final List<Shop> SHOPS = List.of(
            new Shop("1", "中心门店", "010-61234567", "健康路1号"),
            new Shop("2", "东区门店", "010-61234568", "东环路88号"));

    // ---- state (guarded by LOCK) ----
    static final class User {
        String id, account, password;
        final LinkedHashMap<String, Integer> cart = new LinkedHashMap<>();
        final Map<String, String> profile = new LinkedHashMap<>();
        Map<String, String> bank;
        final List<Address> addresses = new ArrayList<>();
    }
    static final class Address { String id; boolean def; final Map<String, String> f = new HashMap<>(); }
    static final class Row { String id, goodsId, name, thumb, sale; int num; }
    static final class Order {
        String id, sn, userId;
        int state;                 // 0 = draft (from Buy/Buy), 1..4, 6 = cancelled
        boolean fromCart;
        final List<Row> rows = new ArrayList<>();
        String fullname = "", phone = "", area = "", freightId = "", freightPrice = "0.00",
                payType = "", shopId = "0", note = "";
        long addTime;
        List<String> others = List.of(); // further unpaid orders settled together with this one
    }

    static final Object LOCK = new Object();
    static final Map<String, User> USERS = new LinkedHashMap<>();      // by account
    static final Map<String, User> SESSIONS = new HashMap<>();          // session id -> user
    static final Map<String, Order> ORDERS = new LinkedHashMap<>();     // by id
    static final SecureRandom RANDOM = new SecureRandom();
    static int userSeq = 0, addrSeq = 0, orderSeq = 1000, rowSeq = 0, snSeq = 0;
    static long tnSeq = 0;

    static final Set<String> USER_PATHS = Set.of("api/login/logout", "api/buy/index", "api/buy/buy",
            "api/buy/order", "api/userorder/lists", "api/userorder/view", "api/userorder/closedorder",
            "api/userorder/receive", "api/user/prolists", "api/user/profiles", "api/user/del", "api/user/set",
            "api/user/profile", "api/user/profiledo", "lhyt/api/user/bank", "lhyt/api/user/bankdo");
    static final String GETTN = "app/pay/cuppay/upacp_sdk_php/demo/utf8/form_6_2_appconsume.php";

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ShopServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        System.out.println("ShopServer listening on http://127.0.0.1:" + port + "/");
    }

    // ---- HTTP plumbing ----
    static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").toLowerCase();
            Map<String, String> q = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), q);
            String ctype = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (ctype == null || ctype.toLowerCase().contains("x-www-form-urlencoded"))
                parseForm(new String(body, StandardCharsets.UTF_8), q);
            List<String> sids = new ArrayList<>();
            if (!q.getOrDefault("PHPSESSID", "").isEmpty()) sids.add(q.get("PHPSESSID"));
            for (String h : ex.getRequestHeaders().getOrDefault("Cookie", List.of()))
                for (String c : h.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].trim().equals("PHPSESSID")) sids.add(kv[1].trim());
                }
            Object answer;
            synchronized (LOCK) {
                String sid = null;
                for (String s : sids) if (SESSIONS.containsKey(s)) { sid = s; break; }
                User u = sid == null ? null : SESSIONS.get(sid);
                if (path.equals(GETTN)) answer = new StringBuilder(u == null ? "" : gettn(u, p(q, "orderId")));
                else if (USER_PATHS.contains(path) && u == null) answer = fail("请先登录");
                else answer = route(path, q, u, sid);
            }
            if (answer == null) { send(ex, 404, "text/plain; charset=utf-8", "Not Found"); return; }
            if (answer instanceof StringBuilder sb) { send(ex, 200, "text/plain; charset=utf-8", sb.toString()); return; }
            StringBuilder b = new StringBuilder();
            json(b, answer);
            send(ex, 200, "application/json; charset=utf-8", b.toString());
        } catch (Exception e) {
            e.printStackTrace();
            try { send(ex, 500, "text/plain; charset=utf-8", "Internal Server Error"); } catch (IOException ignored) { }
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            into.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
        }
    }

    static String decode(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }

    static String p(Map<String, String> q, String k) { String v = q.get(k); return v == null ? "" : v.trim(); }

    // ---- tiny JSON writer: maps, lists, strings, booleans, null ----
    static void json(StringBuilder b, Object v) {
        if (v == null) b.append("null");
        else if (v instanceof Boolean) b.append(v);
        else if (v instanceof Map<?, ?> m) {
            b.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : m.entrySet()) {
                if (!first) b.append(',');
                first = false;
                str(b, String.valueOf(e.getKey()));
                b.append(':');
                json(b, e.getValue());
            }
            b.append('}');
        } else if (v instanceof Collection<?> c) {
            b.append('[');
            boolean first = true;
            for (Object o : c) { if (!first) b.append(','); first = false; json(b, o); }
            b.append(']');
        } else str(b, v.toString());
    }

    static void str(StringBuilder b, String s) {
        b.append('"');
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"' -> b.append("\\\"");
                case '\\' -> b.append("\\\\");
                case '\n' -> b.append("\\n");
                case '\r' -> b.append("\\r");
                case '\t' -> b.append("\\t");
                case '\b' -> b.append("\\b");
                case '\f' -> b.append("\\f");
                default -> { if (c < 0x20) b.append(String.format("\\u%04x", (int) c)); else b.append(c); }
            }
        }
        b.append('"');
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }
    static Map<String, Object> ok(Object... kv) { Map<String, Object> r = m("success", true); r.putAll(m(kv)); return r; }
    static Map<String, Object> fail(String msg) { return m("success", false, "msg", msg); }

    static String money(BigDecimal v) { return v.setScale(2, RoundingMode.HALF_UP).toPlainString(); }
    static int posInt(String s) {
        if (!s.matches("\\d{1,9}")) return -1;
        int n = Integer.parseInt(s);
        return n > 0 ? n : -1;
    }
    static Good good(String id) { for (Good g : GOODS) if (g.id.equals(id)) return g; return null; }
    static Cat cat(String id) { for (Cat c : CATS) if (c.id.equals(id)) return c; return null; }
    static Shop shop(String id) { for (Shop s : SHOPS) if (s.id.equals(id)) return s; return null; }
    static Freight freight(String id) { for (Freight f : FREIGHTS) if (f.id.equals(id)) return f; return FREIGHTS.get(0); }

    static String newSession(User u) {
        String sid;
        do { sid = Long.toString(System.nanoTime(), 36) + Long.toString(RANDOM.nextLong() & Long.MAX_VALUE, 36); }
        while (SESSIONS.containsKey(sid));
        SESSIONS.put(sid, u);
        return sid;
    }

    // ---- routing ----
    static Object route(String path, Map<String, String> q, User u, String sid) {
        switch (path) {
            case "api/index/index": return index();
            case "api/goodslist/index": return goodsList(p(q, "id"));
            case "api/goods/index": return goodsDetails(p(q, "id"));
            case "api/search/index": return search(p(q, "search_s"));
            case "api/register/reg": return register(p(q, "account"), p(q, "password"));
            case "api/login/login": return login(p(q, "account"), p(q, "password"));
            case "api/login/logout": SESSIONS.remove(sid); return ok("msg", "注销成功");
            case "api/buy/index": return cart(u, q);
            case "api/buy/buy": return buy(u, q);
            case "api/buy/order": return settle(u, q);
            case "api/userorder/lists": return orderList(u, p(q, "state"));
            case "api/userorder/view": return orderView(u, p(q, "id"));
            case "api/userorder/closedorder": return move(u, p(q, "id"), 1, 6, "只有待付款的订单可以取消", "取消订单成功");
            case "api/userorder/receive": return move(u, p(q, "id"), 3, 4, "只有待收货的订单可以确认收货", "确认收货成功");
            case "api/user/prolists": return addresses(u);
            case "api/user/profiles": return saveAddress(u, q);
            case "api/user/del": return delAddress(u, p(q, "id"));
            case "api/user/set": return setDefault(u, p(q, "id"));
            case "api/user/profile": return profile(u);
            case "api/user/profiledo": {
                for (String k : u.profile.keySet().toArray(new String[0])) if (q.containsKey(k)) u.profile.put(k, p(q, k));
                return ok("msg", "修改个人信息成功");
            }
            case "lhyt/api/user/bank":
                return u.bank == null ? fail("还没有绑定银行卡") : ok("msg", "获取银行信息成功", "bank", new LinkedHashMap<>(u.bank));
            case "lhyt/api/user/bankdo": return bankDo(u, q);
            case "admin/order/state": return adminState(p(q, "id"), p(q, "state"));
            default: return null;
        }
    }

    // ---- catalogue ----
    static Object index() {
        List<Object> cate = new ArrayList<>();
        int i = 0;
        for (Cat c : CATS) {
            i++;
            cate.add(m("i", String.valueOf(i), "id", c.id, "pid", "0", "name", c.name, "name_en", "",
                    "thumb", "public/upload/cate/c" + c.id + ".jpg", "note", null, "sort", String.valueOf(i * 10), "status", "1"));
        }
        List<Object> carousel = List.of(m("id", "1", "name", "健康好物节", "status", "1",
                "pic", "public/upload/carousel/1.jpg", "sort", "0", "content", "护理用品限时优惠"));
        return ok("carousel", carousel, "cate", cate);
    }

    static Object goodsList(String id) {
        Cat c = cat(id);
        if (c == null) return fail("分类不存在");
        List<Object> list = new ArrayList<>();
        for (Good g : GOODS)
            if (g.cat.equals(id))
                list.add(m("id", g.id, "category", g.cat, "name", g.name, "ANumber", g.inventory, "message", g.content,
                        "price", g.sale, "PType", "1", "tag", c.name, "count", g.inventory, "factory", "", "categoryName", c.name));
        return ok("yi18", list);
    }

    static Object goodsDetails(String id) {
        Good g = good(id);
        if (g == null) return fail("商品不存在");
        return ok("goods", m("id", g.id, "name", g.name, "thumb", g.thumb(), "price", g.price, "sale_price", g.sale,
                "inventory", g.inventory, "content", g.content, "status", "1", "isbuy", "1", "parameters", "",
                "pictures", List.of(g.thumb())));
    }

    static Object search(String s) {
        List<Object> list = new ArrayList<>();
        if (!s.isEmpty())
            for (Good g : GOODS)
                if (g.name.toLowerCase().contains(s.toLowerCase()))
                    list.add(m("id", g.id, "name", g.name, "sale_price", g.sale, "thumb", g.thumb()));
        if (list.isEmpty())
            return m("success", false, "msg", "没有找到相关商品", "search_s", s, "search_num", "0", "search_list", list);
        return ok("search_s", s, "search_num", String.valueOf(list.size()), "search_list", list);
    }

    // ---- accounts ----
    static Object register(String account, String password) {
        if (account.isEmpty() || password.isEmpty()) return fail("账号和密码不能为空");
        if (USERS.containsKey(account)) return fail("该账号已被注册");
        User u = new User();
        u.id = String.valueOf(++userSeq);
        u.account = account;
        u.password = password;
        for (String k : List.of("fullname", "birthday", "phone", "address", "sex", "regions1", "regions2", "regions3"))
            u.profile.put(k, k.equals("sex") ? "1" : "");
        USERS.put(account, u);
        return ok("msg", "注册成功", "user_id", u.id, "username", u.account, "nickname", u.account, "session_id", newSession(u));
    }

    static Object login(String account, String password) {
        User u = USERS.get(account);
        if (u == null || account.isEmpty() || !u.password.equals(password)) return fail("用户名或密码错误");
        return ok("msg", "登录成功", "user_id", u.id, "username", u.account, "nickname", u.account, "session_id", newSession(u));
    }

    static Object profile(User u) {
        Map<String, Object> info = m("id", u.id);
        info.putAll(u.profile);
        return ok("msg", "获取个人信息成功", "userinfo", info);
    }

    static Object bankDo(User u, Map<String, String> q) {
        Map<String, String> bank = new LinkedHashMap<>();
        for (String k : List.of("bank_name", "account_name", "account", "branch_bank")) {
            if (p(q, k).isEmpty()) return fail("银行卡信息不能为空");
            bank.put(k, p(q, k));
        }
        u.bank = bank;
        return ok("msg", "绑定成功");
    }

    // ---- cart ----
    static Object cart(User u, Map<String, String> q) {
        String id = p(q, "id");
        if (!id.isEmpty() && p(q, "del").equals("1")) {
            u.cart.remove(id);
            return cartList(u, "删除成功");
        }
        if (!id.isEmpty()) {
            if (good(id) == null) return fail("商品不存在");
            int num = posInt(p(q, "num"));
            if (num < 0) return fail("数量必须是大于0的整数");
            u.cart.put(id, num);
            return ok("msg", "添加购物车成功");
        }
        if (u.cart.isEmpty()) return fail("购物车为空");
        return cartList(u, "获取购物车成功");
    }

    static Object cartList(User u, String msg) {
        List<Object> list = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (Map.Entry<String, Integer> e : u.cart.entrySet()) {
            Good g = good(e.getKey());
            list.add(m("id", g.id, "name", g.name, "thumb", g.thumb(), "sale_price", g.sale, "num", String.valueOf(e.getValue())));
            total = total.add(new BigDecimal(g.sale).multiply(BigDecimal.valueOf(e.getValue())));
        }
        return ok("msg", msg, "total_price", money(total), "goods_list", list);
    }

    // ---- orders ----
    static Order newDraft(User u) {
        Order o = new Order();
        o.id = String.valueOf(++orderSeq);
        o.sn = "B" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", ++snSeq);
        o.userId = u.id;
        ORDERS.put(o.id, o);
        return o;
    }

    static void addRow(Order o, Good g, int num) {
        Row r = new Row();
        r.id = String.valueOf(++rowSeq);
        r.goodsId = g.id;
        r.name = g.name;
        r.thumb = g.thumb();
        r.sale = g.sale;
        r.num = num;
        o.rows.add(r);
    }

    static Order owned(User u, String id, int... states) {
        Order o = ORDERS.get(id);
        if (o == null || !o.userId.equals(u.id)) return null;
        for (int s : states) if (o.state == s) return o;
        return null;
    }

    static BigDecimal goodsTotal(List<Order> orders) {
        BigDecimal t = BigDecimal.ZERO;
        for (Order o : orders)
            for (Row r : o.rows) t = t.add(new BigDecimal(r.sale).multiply(BigDecimal.valueOf(r.num)));
        return t;
    }

    static List<Object> rowsJson(List<Order> orders) {
        List<Object> list = new ArrayList<>();
        for (Order o : orders)
            for (Row r : o.rows)
                list.add(m("id", r.id, "goods_id", r.goodsId, "num", String.valueOf(r.num), "sale_price", r.sale,
                        "thumb", r.thumb, "name", r.name));
        return list;
    }

    static Object buy(User u, Map<String, String> q) {
        String id = p(q, "id");
        List<Order> group = new ArrayList<>();
        if (id.equals("new")) {
            String gid = p(q, "gid");
            if (!gid.isEmpty()) {
                Good g = good(gid);
                if (g == null) return fail("商品不存在");
                int num = posInt(p(q, "buyNum"));
                if (num < 0) return fail("数量必须是大于0的整数");
                Order o = newDraft(u);
                addRow(o, g, num);
                group.add(o);
            } else {
                if (u.cart.isEmpty()) return fail("购物车为空");
                Order o = newDraft(u);
                o.fromCart = true;
                for (Map.Entry<String, Integer> e : u.cart.entrySet()) addRow(o, good(e.getKey()), e.getValue());
                group.add(o);
            }
        } else {
            Set<String> ids = new LinkedHashSet<>();
            for (String s : id.split(",")) if (!s.trim().isEmpty()) ids.add(s.trim());
            if (ids.isEmpty()) return fail("订单不存在");
            for (String s : ids) {
                Order o = owned(u, s, 1);
                if (o == null) return fail("订单不存在");
                group.add(o);
            }
            List<String> others = new ArrayList<>(ids);
            others.remove(0);
            group.get(0).others = others;
        }
        Order first = group.get(0);
        List<Object> pays = new ArrayList<>();
        PAYMENTS.forEach((k, v) -> pays.add(m("id", k, "title", v)));
        List<Object> freights = new ArrayList<>();
        for (Freight f : FREIGHTS) freights.add(m("id", f.id, "f_name", f.name));
        List<Object> shops = new ArrayList<>();
        for (Shop s : SHOPS) shops.add(m("id", s.id, "name", s.name));
        return ok("order", m("id", first.id, "order_sn", first.sn, "status", String.valueOf(first.state)),
                "goods_list", rowsJson(group), "total_price", money(goodsTotal(group)),
                "payment_list", pays, "freight_list", freights, "shop_list", shops);
    }

    static Object settle(User u, Map<String, String> q) {
        Order o = owned(u, p(q, "id"), 0, 1);
        if (o == null) return fail("订单不存在");
        String fullname = p(q, "fullname"), address = p(q, "address"), phone = p(q, "phone");
        if (fullname.isEmpty() || address.isEmpty() || phone.isEmpty()) return fail("收货人、地址和电话不能为空");
        Freight f = freight(p(q, "freight"));
        String pay = PAYMENTS.containsKey(p(q, "pay_type_id")) ? p(q, "pay_type_id") : "1";
        String shopId = shop(p(q, "shop_id")) != null ? p(q, "shop_id") : "0";
        List<Order> group = new ArrayList<>();
        group.add(o);
        for (String other : o.others) { Order x = owned(u, other, 1); if (x != null && x != o) group.add(x); }
        o.others = List.of();
        long now = System.currentTimeMillis() / 1000;
        for (Order x : group) {
            x.state = 1;
            x.addTime = now;
            x.fullname = fullname;
            x.phone = phone;
            x.area = (p(q, "province") + " " + address).trim();
            x.freightId = f.id;
            x.freightPrice = f.price;
            x.payType = pay;
            x.shopId = shopId;
            x.note = p(q, "order_note");
            if (x.fromCart) for (Row r : x.rows) u.cart.remove(r.goodsId);
            x.fromCart = false;
        }
        return ok("msg", "提交订单成功，请尽快付款！",
                "order", m("id", o.id, "order_sn", o.sn, "total_price", money(goodsTotal(group)),
                        "consignee_name", o.fullname, "delivery_area", o.area, "phone", o.phone, "status", "1",
                        "freight_id", o.freightId, "freight_price", o.freightPrice),
                "good_list", rowsJson(group));
    }

    static String withFreight(Order o) { return money(goodsTotal(List.of(o)).add(new BigDecimal(o.freightPrice))); }

    static Object orderList(User u, String state) {
        List<Order> mine = new ArrayList<>();
        for (Order o : ORDERS.values())
            if (o.userId.equals(u.id) && o.state != 0 && (state.isEmpty() || state.equals(String.valueOf(o.state)))) mine.add(o);
        if (mine.isEmpty()) return fail("暂无订单");
        mine.sort((a, b) -> a.addTime != b.addTime ? Long.compare(b.addTime, a.addTime)
                : Long.compare(Long.parseLong(b.id), Long.parseLong(a.id)));
        List<Object> list = new ArrayList<>();
        for (Order o : mine) {
            List<Object> goods = new ArrayList<>();
            for (Row r : o.rows)
                goods.add(m("name", r.name, "price", r.sale, "num", String.valueOf(r.num), "thumb", r.thumb,
                        "id", r.id, "order_id", o.id, "goods_id", r.goodsId));
            list.add(m("id", o.id, "order_sn", o.sn, "state", String.valueOf(o.state), "total_price", withFreight(o), "goods", goods));
        }
        return ok("msg", "获取订单成功", "order_list", list);
    }

    static Object orderView(User u, String id) {
        Order o = owned(u, id, 1, 2, 3, 4, 6);
        if (o == null) return fail("订单不存在");
        List<Object> goods = new ArrayList<>();
        for (Row r : o.rows)
            goods.add(m("name", r.name, "num", String.valueOf(r.num), "price", r.sale, "goods_id", r.goodsId, "thumb", r.thumb));
        Map<String, Object> order = m("add_time", String.valueOf(o.addTime), "order_sn", o.sn,
                "pay_type", PAYMENTS.getOrDefault(o.payType, ""), "state", String.valueOf(o.state),
                "total_price", withFreight(o), "consignee_name", o.fullname, "delivery_area", o.area, "phone", o.phone,
                "goods", goods);
        Shop s = shop(o.shopId);
        if (s != null) order.put("shop_info", m("id", s.id, "name", s.name, "tel", s.tel, "address", s.address));
        return ok("order", order);
    }

    static Object move(User u, String id, int from, int to, String failMsg, String okMsg) {
        Order o = owned(u, id, 1, 2, 3, 4, 6);
        if (o == null) return fail("订单不存在");
        if (o.state != from) return fail(failMsg);
        o.state = to;
        return ok("msg", okMsg);
    }

    static Object adminState(String id, String state) {
        Order o = ORDERS.get(id);
        if (o == null || o.state == 0) return fail("订单不存在");
        if (!Arrays.asList("1", "2", "3", "4", "6").contains(state)) return fail("状态无效");
        o.state = Integer.parseInt(state);
        return ok();
    }

    static String gettn(User u, String sn) {
        for (Order o : ORDERS.values())
            if (o.sn.equals(sn) && o.userId.equals(u.id) && o.state == 1)
                return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%07d", ++tnSeq % 10_000_000);
        return "";
    }

    // ---- addresses ----
    static Object addresses(User u) {
        if (u.addresses.isEmpty()) return fail("没有设置地址");
        List<Address> sorted = new ArrayList<>(u.addresses);
        sorted.sort((a, b) -> Boolean.compare(b.def, a.def)); // stable: default first, then insertion order
        List<Object> list = new ArrayList<>();
        for (Address a : sorted)
            list.add(m("id", a.id, "user_id", u.id, "fullname", a.f.get("fullname"), "phone", a.f.get("phone"),
                    "regions1", a.f.get("regions1"), "regions2", a.f.get("regions2"), "regions3", a.f.get("regions3"),
                    "address", a.f.get("address"), "status", a.def ? "1" : "0"));
        return ok("msg", "获取地址成功", "userinfo", list);
    }

    static Address address(User u, String id) {
        for (Address a : u.addresses) if (a.id.equals(id)) return a;
        return null;
    }

    static Object saveAddress(User u, Map<String, String> q) {
        if (p(q, "fullname").isEmpty() || p(q, "phone").isEmpty() || p(q, "address").isEmpty())
            return fail("收货人、电话和地址不能为空");
        Address a;
        if (!p(q, "id").isEmpty()) {
            a = address(u, p(q, "id"));
            if (a == null) return fail("地址不存在");
        } else {
            a = new Address();
            a.id = String.valueOf(++addrSeq);
            a.def = u.addresses.isEmpty();
            u.addresses.add(a);
        }
        for (String k : List.of("fullname", "phone", "address", "regions1", "regions2", "regions3")) a.f.put(k, p(q, k));
        return ok("msg", "保存成功");
    }

    static Object delAddress(User u, String id) {
        Address a = address(u, id);
        if (a == null) return fail("地址不存在");
        u.addresses.remove(a);
        if (a.def && !u.addresses.isEmpty()) u.addresses.get(0).def = true;
        return ok("msg", "删除成功");
    }

    static Object setDefault(User u, String id) {
        Address a = address(u, id);
        if (a == null) return fail("地址不存在");
        for (Address x : u.addresses) x.def = x == a;
        return ok("msg", "设置成功");
    }
}
