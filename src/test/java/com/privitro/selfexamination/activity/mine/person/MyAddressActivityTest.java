/*
 * Exercises the shipping-address list. One test adds, edits and deletes an address through the
 * screens. The other seeds two addresses through the app's HttpService and checks two things:
 * setting a default moves that row to the top, and tapping a row hands its address back as an
 * EventBus ChooseAddressEvent. The test object itself is the subscriber and is registered only
 * around the tap that picks an address.
 */
package com.privitro.selfexamination.activity.mine.person;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privitro.selfexamination.MeUi;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.Ui;
import com.privitro.selfexamination.activity.mine.PersonMsgActivity;
import com.privitro.selfexamination.common.http.HttpManager;
import com.privitro.selfexamination.event.ChooseAddressEvent;
import com.privitro.selfexamination.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp") // a phone's height: the area picker keeps 300 px above its list
public class MyAddressActivityTest {

    /**
     * Holds each ChooseAddressEvent delivered while this test is registered, in arrival order.
     */
    private final List<ChooseAddressEvent> picked = new ArrayList<>();

    @Subscribe
    public void onEvent(ChooseAddressEvent event) {
        picked.add(event);
    }

    /**
     * Reaches the list through the profile screen's address row. Unlike the profile tests, it
     * returns without waiting for anything to load.
     */
    private ActivityController<MyAddressActivity> open(String mobile) {
        Activity main = MeUi.openMe(mobile);
        Ui.clickText(main, "个人资料");
        PersonMsgActivity person = MeUi.next(main, PersonMsgActivity.class).get();
        person.findViewById(R.id.ll_address).performClick();
        return MeUi.next(person, MyAddressActivity.class);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void addEditAndDeleteAnAddress() {
        ActivityController<MyAddressActivity> c = open("13700000041");
        MyAddressActivity list = c.get();
        // A new account has no addresses, so the list first shows its empty view.
        Ui.waitFor("empty list", () -> list.findViewById(R.id.nullview).getVisibility() == View.VISIBLE);
        list.findViewById(R.id.tv_add_new_address).performClick();
        AddNewAddressActivity add = MeUi.next(list, AddNewAddressActivity.class).get();
        type(add, R.id.et_consignee, "王五");
        type(add, R.id.et_mobile, "13700000041");
        type(add, R.id.et_address, "中山路1号");
        Ui.clickText(add, "保存");
        // Saving without an area is refused with a toast that is expected right after the tap,
        // with no wait.
        assertEquals("请选择所在地区", Ui.lastToast());
        add.findViewById(R.id.tv_area).performClick();
        // Each level of the area picker is loaded from the server, so every name is awaited before
        // it is tapped. The three names then show joined with no separator.
        for (String area : new String[]{"广东省", "广州市", "天河区"}) {
            Ui.waitFor("UserCenter/get_region_infos", () -> Ui.shows(add, area));
            Ui.clickText(add, area);
        }
        assertEquals("广东省广州市天河区", text(add, R.id.tv_area));
        Ui.clickText(add, "保存");
        Ui.waitFor("UserCenter/my_address_add", add::isFinishing);
        // Pause and resume replay the return from the add screen before the new row is awaited.
        c.pause().resume();
        Ui.waitFor("the new row", () -> Ui.shows(list, "王五") && Ui.shows(list, "中山路1号"));

        Ui.clickText(list, "编辑");
        // The edit screen comes back filled with the saved address and area, and only the
        // consignee is changed.
        AddNewAddressActivity edit = MeUi.next(list, AddNewAddressActivity.class).get();
        assertEquals("中山路1号", text(edit, R.id.et_address));
        assertEquals("广东省广州市天河区", text(edit, R.id.tv_area));
        type(edit, R.id.et_consignee, "王六");
        Ui.clickText(edit, "保存");
        Ui.waitFor("UserCenter/my_address_upd", edit::isFinishing);
        c.pause().resume();
        Ui.waitFor("the edited row", () -> Ui.shows(list, "王六") && Ui.shows(list, "中山路1号"));

        // Deleting asks for confirmation first. After 确定, the list shows its empty view again.
        Ui.clickText(list, "删除");
        assertTrue(Ui.shows(list, "是否确定删除此地址？"));
        Ui.clickText(list, "确定");
        Ui.waitFor("UserCenter/my_address_del", () -> list.findViewById(R.id.nullview).getVisibility() == View.VISIBLE);
        assertEquals("删除成功", Ui.lastToast());
    }

    @Test
    public void defaultGoesFirstAndATappedAddressIsPickedForTheOrder() {
        Ui.signIn("13700000042");
        for (String who : new String[]{"赵一", "钱二"}) {
            Map<String, String> map = new HashMap<>();
            map.put("student_id", PreferencesUtils.getStudent_id());
            map.put("token", PreferencesUtils.getToken());
            map.put("consignee", who);
            map.put("mobile", "13700000042");
            map.put("province", "440000");
            map.put("city", "440300");
            map.put("district", "440305");
            // Both consignee names have two characters, so both addresses read 科技路2号. With both
            // sent as is_default 2, the list is expected to show them in the order added, 赵一
            // first.
            map.put("address", "科技路" + who.length() + "号");
            map.put("is_default", "2");
            HttpManager.get().getHttpService().my_address_add(map).blockingFirst();
        }
        MyAddressActivity list = open("13700000042").get();
        RecyclerView rows = list.findViewById(R.id.recycler_address);
        Ui.waitFor("UserCenter/my_address_list", () -> "赵一".equals(consignee(rows, 0)) && "钱二".equals(consignee(rows, 1)));
        // Tapping linearLayout4 in the second row makes 钱二 the default. The list then shows 钱二
        // first, which moves 赵一 to position 1.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.linearLayout4).performClick();
        Ui.waitFor("UserCenter/set_default_address", () -> "设置成功".equals(Ui.lastToast()));
        Ui.waitFor("the default first", () -> "钱二".equals(consignee(rows, 0)));

        // Registering only around this tap limits picked to the event it posts. The row tapped is
        // 赵一, now at position 1, and the list finishes afterwards.
        EventBus.getDefault().register(this);
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.constraint).performClick();
        EventBus.getDefault().unregister(this);
        assertEquals("赵一", picked.get(0).getAddressBean().getConsignee());
        assertTrue(list.isFinishing());
    }

    /**
     * Returns null while the row at that position is not laid out, which keeps the waits above
     * false until it is.
     */
    private static String consignee(RecyclerView rows, int position) {
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(position);
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.tv_ad_name)).getText().toString();
    }
}
