package hk.m4s.lr.repair.test.ui.user;

import hk.m4s.lr.repair.test.utils.ToastUtil;

import java.lang.reflect.Field;

/** ToastUtil keeps its last popup in a static field; one left from an earlier test's window can't be dismissed. */
class OrderToasts {
    static void forget() throws Exception {
        Field field = ToastUtil.class.getDeclaredField("popupWindow");
        field.setAccessible(true);
        field.set(null, null);
    }
}
