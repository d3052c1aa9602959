// Part of the stand-in for the app's backend server (stubs/server): Order/* - goods orders (confirm, submit),
// the order list, payment requests, deletion, reviews, and the WeChat id for the free textbook offer.
// Payment: an order is created unpaid and its payment request names no real wallet; the server never marks an
// order paid (only test code may, through StubServer.markOrderPaid).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class OrderApi {
    private OrderApi() {
    }

    static void register(Routes r) {
        r.student("Order/confirm_order", OrderApi::confirmOrder);
        r.student("Order/submit_order", OrderApi::submitOrder);
        r.student("Order/my_order", OrderApi::myOrder);
        r.student("Order/order_payment", OrderApi::orderPayment);
        r.student("Order/del_order", OrderApi::delOrder);
        r.student("Order/comment", OrderApi::comment);
        r.student("Order/randomWx", OrderApi::randomWx);
    }

    static boolean payTypeOk(String payType) {
        return payType.equals("1") || payType.equals("2");
    }

    /**
     * SubmitOrderBean / OrderPayBean: the payment request of an unpaid order. Alipay (pay_type 1) gets an order
     * string in "response", WeChat (2) the PayReq fields. No wallet on this machine answers them.
     */
    static JsonObject payRequest(Req r, Order o) {
        JsonObject wx = J.obj(r.st.seed("app"), "pay");
        String nonce = r.st.randomToken();
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        String biz = J.o("out_trade_no", o.sn, "total_amount", o.price, "subject", o.name, "product_code", "QUICK_MSECURITY_PAY").toString();
        String response = "app_id=" + J.s(wx, "alipay_app_id") + "&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay"
                + "&notify_url=" + enc(r.url("/pay/notify")) + "&sign_type=RSA2&timestamp=" + enc(State.time(System.currentTimeMillis())) + "&version=1.0";
        // Both payment shapes go out unsigned here: "sign" is an empty string, and the Alipay
        // order string has no sign field even though it names RSA2. The Alipay and WeChat payment
        // SDKs accept a real payment request only when it carries a valid signature.
        return J.o("order_id", J.num(o.id), "order_sn", o.sn, "pay_type", o.payType, "order_price", o.price,
                "response", o.payType.equals("1") ? response : "",
                "appid", J.s(wx, "wx_app_id"), "partnerid", J.s(wx, "wx_partner_id"), "prepayid", "wx" + o.sn,
                "noncestr", nonce, "timestamp", ts, "package", "Sign=WXPay", "sign", "");
    }

    private static String enc(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return s;
        }
    }

    // ------------------------------------------------------------------ goods orders

    /** The courses of a goods the request chooses: chooseCourse (JSON array of {courseId} or {courseName}) or a package. */
    static List<JsonObject> chosenCourses(Req r, JsonObject goods, String[] priceOut) {
        List<JsonObject> courses = J.objs(goods, "courses");
        List<JsonObject> chosen = new ArrayList<>();
        String choose = r.p("chooseCourse");
        int packageNum = r.i("packageNum", 0);
        if (!choose.isEmpty() && !choose.equals("[]")) {
            JsonElement e;
            try {
                e = JsonParser.parseString(choose);
            } catch (RuntimeException ex) {
                return null;
            }
            if (!e.isJsonArray()) return null;
            double sum = 0;
            for (JsonObject c : J.objs(e.getAsJsonArray())) {
                JsonObject found = c.has("courseId") ? J.find(J.arr(goods, "courses"), "courseId", J.s(c, "courseId"))
                        : J.find(J.arr(goods, "courses"), "courseName", J.s(c, "courseName"));
                if (found == null) return null;
                if (!chosen.contains(found)) {
                    chosen.add(found);
                    sum += J.d(found, "classPrice");
                }
            }
            if (chosen.isEmpty()) return null;
            priceOut[0] = String.format("%.2f", sum);
            return chosen;
        }
        JsonObject pack = J.find(J.arr(goods, "packageInfo"), "packageNum", String.valueOf(packageNum));
        if (pack == null) return null;
        List<String> ids = J.strs(pack, "courseIds");
        for (JsonObject c : courses) if (ids.isEmpty() || ids.contains(J.s(c, "courseId"))) chosen.add(c);
        priceOut[0] = J.s(pack, "totalFee");
        return chosen;
    }

    static JsonObject defaultAddress(Req r, Student s) {
        for (JsonObject a : s.addresses) if (J.i(a, "is_default", 2) == 1) return UserCenterApi.addressBean(r, a);
        return s.addresses.isEmpty() ? null : UserCenterApi.addressBean(r, s.addresses.get(0));
    }

    /** {goods_id, chooseCourse, packageNum} -> ConfirmOrderBean */
    static Reply confirmOrder(Req r) {
        JsonObject g = GoodsApi.goods(r.st, r.p("goods_id"));
        if (g == null) return Reply.fail("课程不存在");
        String[] price = {"0.00"};
        List<JsonObject> chosen = chosenCourses(r, g, price);
        if (chosen == null) return Reply.fail("请选择要购买的科目");
        long until = System.currentTimeMillis() + J.i(g, "effective_days", 365) * 86400000L;
        JsonObject o = J.o("goods_name", J.s(g, "goods_name"), "total_price", price[0], "effective_date", "有效期至" + State.date(until),
                "buy_num", chosen.size());
        JsonObject addr = defaultAddress(r, r.me());
        if (addr != null) {
            o.add("adress_info", J.o("address_id", J.s(addr, "address_id"), "consignee", J.s(addr, "consignee"),
                    "mobile", J.s(addr, "mobile"), "address", J.s(addr, "address")));
        }
        return Reply.ok(o);
    }

    /** {goods_id, pay_type, chooseCourse, packageNum, [address_id]} -> SubmitOrderBean: a new unpaid order. */
    static Reply submitOrder(Req r) {
        JsonObject g = GoodsApi.goods(r.st, r.p("goods_id"));
        if (g == null) return Reply.fail("课程不存在");
        if (!payTypeOk(r.p("pay_type"))) return Reply.fail("请选择支付方式");
        String[] price = {"0.00"};
        List<JsonObject> chosen = chosenCourses(r, g, price);
        if (chosen == null) return Reply.fail("请选择要购买的科目");
        Order o = r.st.newOrder(r.me(), "goods");
        o.goodsId = J.s(g, "goods_id");
        o.name = J.s(g, "goods_name");
        o.image = J.s(g, "images");
        o.price = price[0];
        o.payType = r.p("pay_type");
        o.addressId = r.p("address_id");
        for (JsonObject c : chosen) {
            o.courseIds.add(J.s(c, "courseId"));
            o.courseInfo.add(J.o("courseName", J.s(c, "courseName"), "childInfo",
                    J.a(Collections.singletonList(J.o("classTypeExt", J.s(c, "classTypeExt"), "classPrice", J.s(c, "classPrice"))))));
        }
        return Reply.ok("下单成功", payRequest(r, o));
    }

    // ------------------------------------------------------------------ the order list

    /** {page, [order_status 1 to review / 2 unpaid / 3 done]} -> List<OrderNewBean>, newest first, 10 a page. */
    static Reply myOrder(Req r) {
        List<Order> mine = new ArrayList<>();
        for (Order o : r.st.orders) {
            if (!o.studentId.equals(r.me().id) || o.deleted) continue;
            if (r.has("order_status") && o.status != r.i("order_status", -1)) continue;
            mine.add(o);
        }
        Collections.reverse(mine);
        JsonArray out = new JsonArray();
        for (Order o : IndexApi.page(mine, r.i("page", 1))) out.add(orderBean(r, o));
        return Reply.ok(out);
    }

    static JsonObject orderBean(Req r, Order o) {
        return J.o("order_id", J.num(o.id), "order_sn", o.sn, "order_price", o.price, "order_status", o.status,
                "goods_name", o.name, "images", r.url(o.image), "add_time", State.time(o.addTime), "courseInfo", o.courseInfo.deepCopy());
    }

    /** {order_sn, pay_type} -> OrderPayBean: a payment request for an unpaid order. */
    static Reply orderPayment(Req r) {
        Order o = r.st.order(r.p("order_sn"));
        if (o == null || o.deleted || !o.studentId.equals(r.me().id)) return Reply.fail("订单不存在");
        if (o.paid()) return Reply.fail("订单已支付");
        if (!payTypeOk(r.p("pay_type"))) return Reply.fail("请选择支付方式");
        o.payType = r.p("pay_type");
        return Reply.ok(payRequest(r, o));
    }

    /** {order_id}: deletes an unpaid order. */
    static Reply delOrder(Req r) {
        Order o = r.st.order(r.p("order_id"));
        if (o == null || o.deleted || !o.studentId.equals(r.me().id)) return Reply.fail("订单不存在");
        if (o.paid()) return Reply.fail("已支付的订单不能删除");
        o.deleted = true;
        return Reply.ok("删除成功", null);
    }

    /** {order_id, content, star_point 1-5, is_open 1 public / 2 anonymous}: reviews a paid order. */
    static Reply comment(Req r) {
        Order o = r.st.order(r.p("order_id"));
        if (o == null || o.deleted || !o.studentId.equals(r.me().id)) return Reply.fail("订单不存在");
        if (o.status != Order.TO_REVIEW) return Reply.fail(o.paid() ? "该订单已评价" : "订单未支付，不能评价");
        if (!r.has("content")) return Reply.fail("请填写评价内容");
        int star;
        try {
            star = (int) Math.round(Double.parseDouble(r.p("star_point")));
        } catch (NumberFormatException e) {
            star = 0;
        }
        if (star < 1 || star > 5) return Reply.fail("请选择评分");
        o.status = Order.DONE;
        String key = o.kind.equals("goods") ? o.goodsId : "product-" + o.productId;
        List<JsonObject> list = r.st.comments.get(key);
        if (list == null) r.st.comments.put(key, list = new ArrayList<>());
        boolean open = !r.p("is_open").equals("2");
        list.add(0, J.o("name", open ? r.me().name : "匿名学员", "head_pic", open ? r.st.headPic(r.me()) : J.s(r.st.seed("app"), "default_head_pic"), "content", r.p("content"),
                "star_point", star, "add_time", State.time(System.currentTimeMillis()), "student_id", r.me().id));
        return Reply.ok("评价成功", null);
    }

    /** -> RandomWxBean {wxcode}: one of the teachers' WeChat ids. */
    static Reply randomWx(Req r) {
        List<String> codes = J.strs(r.st.seed("app"), "wxcodes");
        if (codes.isEmpty()) return Reply.fail("暂无可添加的老师");
        return Reply.ok(J.o("wxcode", codes.get(r.st.random.nextInt(codes.size()))));
    }
}
