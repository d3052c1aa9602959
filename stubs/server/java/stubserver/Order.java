// Part of the stand-in for the app's backend server (stubs/server): one order. Orders are created unpaid;
// the server never pays them - only test code may (StubServer.markOrderPaid).
package stubserver;

import com.google.gson.JsonArray;

public final class Order {
    /** 2 unpaid, 1 paid and waiting for a review, 3 finished (reviewed) - the app's order_status values. */
    public static final int UNPAID = 2;
    public static final int TO_REVIEW = 1;
    public static final int DONE = 3;

    final String id;
    final String sn;
    final String studentId;
    /** "product" (MsProduct course), "goods" (old goods course), "tiku" (question-bank package) */
    final String kind;
    String productId = "";
    String teachPlanId = "";
    String teachPlanName = "";
    String areaName = "";
    String goodsId = "";
    String planId = "";
    String tagId = "";
    String name = "";
    String image = "";
    String price = "0.00";
    String payType = "";
    String addressId = "";
    /** the chosen courses of a goods order, for the order list: [{courseName, childInfo:[{classTypeExt, classPrice}]}] */
    JsonArray courseInfo = new JsonArray();
    /** course ids of a goods order that a payment unlocks */
    final java.util.List<String> courseIds = new java.util.ArrayList<>();
    int status = UNPAID;
    final long addTime;
    long paidTime;
    boolean deleted;

    Order(String id, String sn, String studentId, String kind, long addTime) {
        this.id = id;
        this.sn = sn;
        this.studentId = studentId;
        this.kind = kind;
        this.addTime = addTime;
    }

    public String id() {
        return id;
    }

    public String sn() {
        return sn;
    }

    public String studentId() {
        return studentId;
    }

    public String addressId() {
        return addressId;
    }

    public int status() {
        return status;
    }

    public boolean paid() {
        return status != UNPAID;
    }
}
