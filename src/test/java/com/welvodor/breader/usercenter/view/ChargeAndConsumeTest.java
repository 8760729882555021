package com.welvodor.breader.usercenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvodor.breader.testing.TestServer;
import com.welvodor.breader.usercenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChargeAndConsumeTest {

    /** The recharge page (an encrypted request) shows the tiers and the unpaid balance. */
    @Test
    public void chargePageShowsTiersAndNoBalance() {
        TestServer.start();
        BKChargeActivity activity = Robolectric.buildActivity(BKChargeActivity.class).setup().get();
        LinearLayout tiers = activity.findViewById(R.id.ll_charge_list);
        TestServer.await(() -> tiers.getChildCount() == 2);
        assertEquals(activity.getString(R.string.uc_charge_balance, 0),
                ((TextView) activity.findViewById(R.id.tv_charge_balance)).getText().toString());
    }

    /** With a type the list asks the consume records, without one the recharge records; none here shows empty. */
    @Test
    public void consumeAndChargeHistoryAskTheirRecords() {
        StubServer server = TestServer.start();
        BKConsumeInfoListActivity consume = Robolectric.buildActivity(BKConsumeInfoListActivity.class,
                new Intent().putExtra("type", "1")).setup().get();
        TestServer.await(() -> consume.findViewById(R.id.tv_consume_empty).getVisibility() == View.VISIBLE);
        assertTrue(server.calls.contains("POST /api/user/consumeInfo"));

        BKConsumeInfoListActivity charge = Robolectric.buildActivity(BKConsumeInfoListActivity.class).setup().get();
        TestServer.await(() -> charge.findViewById(R.id.tv_consume_empty).getVisibility() == View.VISIBLE);
        assertTrue(server.calls.contains("POST /api/user/rechargeInfo"));
    }
}
