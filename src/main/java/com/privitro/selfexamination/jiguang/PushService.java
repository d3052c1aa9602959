/*
 * Extends the JPush SDK's JCommonService without adding any behaviour.
 */
package com.privitro.selfexamination.jiguang;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
