/*
 * Tests the order confirmation screen, opened straight by Intent, for a goods order and for a
 * product order. Each test signs in, seeds addresses through the app's HttpService and opens the
 * screen, waiting for a price. It then swaps the address through MyAddressActivity and pays. The
 * server's order list for the number decides the outcome: the order must carry the picked
 * address_id and stay unpaid until a payment result and the server say otherwise.
 */
package com.privitro.selfexamination.activity.payorder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.TestServer;
import com.privitro.selfexamination.Ui;
import com.privitro.selfexamination.activity.mine.person.MyAddressActivity;
import com.privitro.selfexamination.bean.AddressBean;
import com.privitro.selfexamination.common.http.HttpManager;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.wxapi.WXPayEntryActivityTest;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.Order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {

    /**
     * Waits until a ￥ sign shows anywhere in the window, which is taken as the order details
     * having loaded.
     */
    private static ConfirmOrderActivity open(Intent intent) {
        ConfirmOrderActivity a = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        Ui.waitFor("the order", () -> Ui.texts(a.getWindow().getDecorView()).contains("￥"));
        return a;
    }

    private static String text(Activity a) {
        return Ui.texts(a.getWindow().getDecorView());
    }

    /** Adds an address through the app's HttpService; answers its address_id. */
    private static String addAddress(String consignee, String isDefault) {
        Map<String, String> m = new HashMap<>();
        m.put("student_id", PreferencesUtils.getStudent_id());
        m.put("token", PreferencesUtils.getToken());
        m.put("consignee", consignee);
        m.put("mobile", "13700001199");
        m.put("province", "440000");
        m.put("city", "440100");
        m.put("district", "440106");
        m.put("address", consignee + "家");
        m.put("is_default", isDefault);
        HttpManager.get().getHttpService().my_address_add(m).blockingFirst();
        // The same map is reused for the list call with is_default removed. The last row of the
        // answer is taken as the one just added, so this relies on the server listing addresses
        // oldest first.
        m.remove("is_default");
        List<AddressBean> all = HttpManager.get().getHttpService().my_address_list(m).blockingFirst().getData();
        return all.get(all.size() - 1).getAddress_id();
    }

    /** Taps 收货地址 and picks the named row in MyAddressActivity. */
    private static void pickAddress(ConfirmOrderActivity a, String consignee) {
        // The address row must start MyAddressActivity, which is built here from the very Intent
        // the order screen sent, so it gets the same extras.
        a.findViewById(R.id.constraint_address).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(MyAddressActivity.class.getName(), pick.getComponent().getClassName());
        MyAddressActivity list = Robolectric.buildActivity(MyAddressActivity.class, pick).setup().get();
        Ui.waitFor("the addresses", () -> Ui.shows(list, consignee));
        View row = Ui.findText(list, consignee).get(0);
        // Climbs from the text view up to the row container with id constraint, whose click picks
        // the address. The list then finishes and the order screen shows the chosen name.
        while (row.getId() != R.id.constraint) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertTrue(list.isFinishing());
        assertTrue(text(a).contains(consignee));
    }

    @Test
    public void goodsOrderCarriesTheChosenAddressAndAlipayLeavesItUnpaid() {
        Ui.signIn("13700001101");
        // 王一 goes in with is_default 1 and 王二 with 2. The screen first shows 王一, so 王二 has to be
        // picked by hand.
        addAddress("王一", "1");
        String second = addAddress("王二", "2");
        ConfirmOrderActivity a = open(new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra("goods_id", "201").putExtra("chooseCourse", "").putExtra("packageNum", 1));
        assertTrue(text(a).contains("汉语言文学（本科）全程班"));
        assertTrue(text(a).contains("王一"));

        pickAddress(a, "王二");

        Ui.clickText(a, "立即支付");
        // Any toast counts as the Alipay answer. The single order exists but stays unpaid, and the
        // screen stays open.
        Ui.waitFor("the Alipay answer", () -> Ui.lastToast() != null);
        List<Order> orders = TestServer.get().state().orders("13700001101");
        assertEquals(1, orders.size());
        assertFalse(orders.get(0).paid());
        assertEquals(second, orders.get(0).addressId());
        assertFalse(a.isFinishing());
    }

    @Test
    public void productOrderByWeChatCarriesThePickedAddressAndIsConfirmedOnlyByThePayResult() {
        Ui.signIn("13700001102");
        String address = addAddress("李三", "2");
        ConfirmOrderActivity a = open(new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra("productId", "101").putExtra("teachPlanId", "1012")
                .putExtra("teachPlanName", "2027年10月考期班").putExtra("areaName", "全国"));
        assertTrue(text(a).contains("美学精讲班（2027年10月考期班）"));
        assertTrue(text(a).contains("￥219.00"));
        pickAddress(a, "李三");

        // Choosing WeChat and idling the main looper lets that choice take effect before 立即支付 is
        // tapped.
        a.findViewById(R.id.ll_wx).performClick();
        shadowOf(getMainLooper()).idle();
        Ui.clickText(a, "立即支付");
        Ui.waitFor("the order", () -> TestServer.get().state().orders("13700001102").size() == 1);
        Ui.settle();
        Order order = TestServer.get().state().orders("13700001102").get(0);
        assertFalse(order.paid());
        assertEquals(address, order.addressId());
        assertFalse(a.isFinishing());

        // A cancelled result leaves the screen open. Only after the server marks the order paid
        // does an OK result show 支付成功 and finish the screen.
        WXPayEntryActivityTest.deliver(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertFalse(a.isFinishing());
        TestServer.get().markOrderPaid(order.sn());
        WXPayEntryActivityTest.deliver(BaseResp.ErrCode.ERR_OK);
        assertEquals("支付成功", Ui.lastToast());
        assertTrue(a.isFinishing());
    }
}
