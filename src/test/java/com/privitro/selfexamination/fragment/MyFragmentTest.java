package com.privitro.selfexamination.fragment;

import com.privitro.selfexamination.MeUi;
import com.privitro.selfexamination.Ui;
import com.privitro.selfexamination.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Test
    public void headerShowsTheStudentsName() {
        MainActivity main = MeUi.openMe("13800000001");
        Ui.settle(); Ui.settle(); System.out.println("TEXTS:"+Ui.texts(main.getWindow().getDecorView())+" TOAST:"+Ui.lastToast());
        Ui.waitFor("name from UserCenter/index", () -> Ui.shows(main, "张同学"));
    }
}
