package com.welvoto.international.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import billing.PlayBilling;

import com.welvoto.international.base.BaseTitleActivity;
import com.welvoto.international.event.MainPayUpdatePurchaseEvent;
import com.welvoto.online.International.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 购买页面
 */
public class GooglePayActivity extends BaseTitleActivity {

    /**
     * The product groups, each started under its own extra key; names[i] belongs to keys[i].
     */
    private static final String[] PRODUCT_KEYS = {"intent_key_vip", "intent_key_month", "intent_key_like", "intent_key_intercept"};
    /**
     * Must stay the same length and order as PRODUCT_KEYS.
     */
    private static final int[] PRODUCT_NAMES = {R.string.google_pay_vip, R.string.google_pay_month, R.string.google_pay_like, R.string.google_pay_intercept};

    @BindView(R.id.google_pay_product)
    TextView mTvProduct;
    @BindView(R.id.google_pay_fail)
    TextView mTvFail;

    private String productKey;

    /**
     * @param key  the product group, one of PRODUCT_KEYS
     * @param type where the purchase was started (2 Me tab, 3 chat, 6 like or answer intercept);
     *             it is the key's value and nothing reads it
     */
    public static void startPayActivity(Activity activity, String key, String type) {
        Intent intent = new Intent(activity, GooglePayActivity.class);
        // The group is chosen by the extra's name; the value is the type.
        intent.putExtra(key, type);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_google_pay;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.google_pay_title);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // The last key found wins. If no key is present, productKey stays null and no product name
        // is shown.
        for (int i = 0; i < PRODUCT_KEYS.length; i++) {
            if (intent.hasExtra(PRODUCT_KEYS[i])) {
                productKey = PRODUCT_KEYS[i];
                mTvProduct.setText(getString(PRODUCT_NAMES[i]));
            }
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * A paid purchase makes MeFragment reload the user and closes the screen; an unpaid one shows
     * the failure and changes nothing.
     */
    @OnClick(R.id.google_pay_buy)
    public void buy() {
        if (PlayBilling.purchase(productKey)) {
            EventBus.getDefault().post(new MainPayUpdatePurchaseEvent());
            finish();
        } else {
            // The failure text is never hidden again. A later successful try closes the screen
            // anyway.
            mTvFail.setVisibility(View.VISIBLE);
        }
    }
}
