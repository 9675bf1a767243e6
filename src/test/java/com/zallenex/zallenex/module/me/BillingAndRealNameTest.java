/*
 * Checks the small-change bill screens and the real-name flow against the backend from
 * MeTestSupport. One test seeds a single bill record under the user's id, opens the list, taps its
 * first row and reads the details screen that next() picks up. Another bypasses the screens and
 * posts a real-name submission through RequestDispatcher, catching whichever callback answers. The
 * last marks the fee as paid on the backend user, walks from the real-name start screen through
 * the input form, then opens the display screen. The user object returned by signIn is the
 * backend's live record, so changes made through requests show up on it.
 */
package com.zallenex.zallenex.module.me;

import static com.zallenex.zallenex.module.me.MeTestSupport.await;
import static com.zallenex.zallenex.module.me.MeTestSupport.click;
import static com.zallenex.zallenex.module.me.MeTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONArray;
import com.easyder.wrapper.core.model.BaseVo;
import com.alibaba.fastjson.JSONObject;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.me.ui.RealActivity;
import com.zallenex.zallenex.module.me.ui.RealInputDataActivity;
import com.zallenex.zallenex.module.me.ui.RealShowDataActivity;
import com.zallenex.zallenex.module.me.ui.wallet.BillingDetailsActivity;
import com.zallenex.zallenex.module.me.ui.wallet.ChangeDetailsActivity;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cache.RequestDispatcher;
import app.net.response.ApiResult;
import app.net.response.RequestInfo;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import backend.Backend;
import mvp.presenter.ResultCallback;

/** The billing list and a bill's details; real-name submission and the data it shows after. */
@RunWith(RobolectricTestRunner.class)
public class BillingAndRealNameTest {

    @Test
    public void seeBillingDetails() {
        Backend backend = MeTestSupport.backend();
        JSONObject user = MeTestSupport.signIn(backend, "13900000031");
        JSONObject record = new JSONObject();
        record.put("cid", 9001);
        record.put("title", "Withdrawal");
        record.put("brief", "Withdrawal");
        record.put("image", "");
        record.put("amount", "12.50");
        record.put("change_mode", 2);
        record.put("category", 2);
        record.put("create_time", "2024-12-01 10:00");
        record.put("create_date", "2024-12");
        JSONArray records = new JSONArray();
        records.add(record);
        // Bills are stored as a JSONArray under the user's id string in the small_change state.
        backend.stateObject("small_change").put(user.getString("user_id"), records);

        ChangeDetailsActivity list = Robolectric.buildActivity(ChangeDetailsActivity.class,
                ChangeDetailsActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Waits until the list has laid out at least one row, because the bill arrives
        // asynchronously.
        await(() -> list.mRecyclerView.getChildCount() > 0);
        list.mRecyclerView.getChildAt(0).performClick();
        // next() returns the activity that the row click started.
        BillingDetailsActivity details = next(BillingDetailsActivity.class);

        await(() -> "Withdrawal".equals(details.tvBdName.getText().toString()));
        // The stored amount "12.50" is shown with the currency sign "¥" in front.
        assertEquals("¥12.50", details.tvBdMoney.getText().toString());
    }

    /** A submission that skips the fee (the screens only reach the form once it is paid) is refused. */
    @Test
    public void unpaidRealNameIsRefused() {
        JSONObject user = MeTestSupport.signIn(MeTestSupport.backend(), "13900000033");
        ApiResult[] answer = new ApiResult[1];
        // The common params from RequestParamsBuilder go in first, then the user id and the two
        // real-name fields, with no fee payment made beforehand.
        RequestDispatcher.getInstance().request(new RequestInfo("api/user_auth/submit_auth_info", RequestInfo.TYPE_POST, BaseVo.class)
                .putParams(new RequestParamsBuilder().getParams())
                .putParams(new RequestParams().putUserId().putParam("user_name", "Eve").putParam("idcard", "110101199001011234").buildParams()),
                new ResultCallback() {
                    // The answer goes into a one-element array because the anonymous callback can
                    // only write to an effectively final holder; await then polls the slot.
                    public void onSuccess(ApiResult result) {
                        answer[0] = result;
                    }

                    public void onError(ApiResult result) {
                        answer[0] = result;
                    }
                });
        await(() -> answer[0] != null);
        // Both callbacks fill the same slot, so the state check holds whether the refusal comes
        // through onSuccess or onError.
        assertEquals(30014, answer[0].getState());
        // The idcard is still unset on the backend user, which shows that the refused submission
        // stored nothing.
        assertNull(user.getString("idcard"));
    }

    @Test
    public void submitRealNameThenShowIt() {
        Backend backend = MeTestSupport.backend();
        JSONObject user = MeTestSupport.signIn(backend, "13900000032");
        // the real-name fee paid before (PaymentTest pays it)
        user.put("auth_paid", true);
        RealActivity real = Robolectric.buildActivity(RealActivity.class,
                RealActivity.getIntent(RuntimeEnvironment.getApplication(), 3)).setup().get();
        // The start screen first loads the user's info. Clicking before that request is made would
        // act on a screen that has not loaded.
        await(() -> !backend.requests("api/user/get_user_info").isEmpty());
        click(real, R.id.tv_start_pay);
        RealInputDataActivity input = next(RealInputDataActivity.class);
        // the empty fields say what goes in them
        assertEquals("Please enter your real name", ((EditText) input.findViewById(R.id.et_real_name)).getHint().toString());
        assertEquals("Please enter your ID number", ((EditText) input.findViewById(R.id.et_real_id_number)).getHint().toString());
        ((EditText) input.findViewById(R.id.et_real_name)).setText("Dora");
        ((EditText) input.findViewById(R.id.et_real_id_number)).setText("110101199001011234");
        click(input, R.id.tv_save);

        // The input screen finishes only after a successful save, and only then is the backend
        // user checked for the stored idcard.
        await(input::isFinishing);
        assertEquals("110101199001011234", user.getString("idcard"));
        RealShowDataActivity show = Robolectric.buildActivity(RealShowDataActivity.class,
                RealShowDataActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        await(() -> "Dora".equals(((android.widget.TextView) show.findViewById(R.id.tv_real_name)).getText().toString()));
        // The display keeps the first four and last four characters of the 18-character number and
        // shows the 10 in between as stars: 4 + 10 + 4 = 18.
        assertEquals("1101**********1234", ((android.widget.TextView) show.findViewById(R.id.tv_real_car_id)).getText().toString());
    }
}
