/*
 * Shows an avatar, a tip naming another user and a countdown, plus two buttons that close the
 * screen and open a payment screen. start packs the values into string extras. initView reads them
 * back, fills the views and queues the first tick. countdownHandler then ticks every second until
 * releaseResources removes its pending messages.
 */
package com.welvoto.international.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvoto.international.base.BaseActivity;
import com.welvoto.online.International.R;
import com.library.image.ImageConfig;
import com.library.image.ImageLoader;
import com.library.util.CommonUtil;
import com.library.util.TimeUtil;
import com.library.widgets.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class LikeInterceptActivity extends BaseActivity
{
	@BindView(R.id.like_intercept_avatar)
	CircleImageView mIvAvatar;
	@BindView(R.id.like_intercept_tip)
	TextView mTvInterceptTip;
	@BindView(R.id.like_intercept_countdown)
	TextView mTvCountdown;
	@BindView(R.id.like_intercept_upgrade)
	Button mBtnUpgrade;
	@BindView(R.id.like_intercept_recharge)
	Button mBtnRecharge;

	private String avatarUrl;
	private String nickname;
	/**
	 * Milliseconds left on the countdown; initView sets it from the intent and each tick lowers it
	 * by 1000.
	 */
	private long remainingMillis;

	private Handler countdownHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);

			switch (msg.what)
			{
				case 0:
				{
					// Message 0 is the only tick: lower the time, redraw, and queue the same
					// message a second later, so the loop keeps running until its messages are
					// removed.
					remainingMillis -= 1000;
					mTvCountdown.setText(formatCountdown(remainingMillis));
					countdownHandler.sendEmptyMessageDelayed(0, 1000);

					break;
				}
			}
		}
	};

	private String formatCountdown(long millis)
	{
		// Splits millis with integer division: 3,725,000 ms gives hour 1, minute (3,725,000 -
		// 3,600,000) / 60,000 = 2 and second (125,000 - 120,000) / 1000 = 5. The padded parts are
		// joined with " : " between them.
		int hour = (int)(millis / (1000 * 60 * 60));
		int minute = (int)((millis - hour * 1000 * 60 * 60) / (1000 * 60));
		int second = (int)((millis - hour * 1000 * 60 * 60 - minute * 1000 * 60) / (1000));

		StringBuilder builder = new StringBuilder();
		builder.append(TimeUtil.padTwoDigits(hour)).append(" : ").append(TimeUtil.padTwoDigits(minute)).append(" : ")
						.append(TimeUtil.padTwoDigits(second));

		return builder.toString();
	}

	public static void start(Activity activity, String avatarUrl, String nickname, long remainingMillis)
	{
		Map<String, String> extras = new HashMap<>();
		extras.put("argument_AVATAR", avatarUrl);
		extras.put("argument_NICKNAME", nickname);
		// The countdown travels as a string and initView parses it back with Long.parseLong, so
		// these keys must match the ones read there.
		extras.put("argument_COUNTDOWN", String.valueOf(remainingMillis));
		CommonUtil.startActivityWithExtras(activity, LikeInterceptActivity.class, false, extras);
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_like_intercept;
	}

	@Override
	protected void initView()
	{
		Intent intent = getIntent();

		if (intent != null)
		{
			avatarUrl = intent.getStringExtra("argument_AVATAR");
			nickname = intent.getStringExtra("argument_NICKNAME");
			remainingMillis = Long.parseLong(intent.getStringExtra("argument_COUNTDOWN"));
		}

		if (avatarUrl != null)
		{
			ImageConfig imageConfig = new ImageConfig.Builder().setUrl(avatarUrl).setTarget(mIvAvatar).build();
			ImageLoader.getInstance().load(this, imageConfig);
		}

		mTvInterceptTip.setText(getString(R.string.like_intercept_tip, nickname));
		mTvCountdown.setText(formatCountdown(remainingMillis));
		countdownHandler.sendEmptyMessageDelayed(0, 1000);
	}

	@Override
	protected void initData()
	{

	}

	@Override
	protected void releaseResources()
	{
		super.releaseResources();
		// Drops every pending tick for this handler; without it the self-rescheduling message
		// would keep firing after the screen is released.
		countdownHandler.removeCallbacksAndMessages(null);
	}

	@OnClick({R.id.like_intercept_upgrade, R.id.like_intercept_recharge})
	public void onClick(View view)
	{
		// The screen finishes before the payment screen starts, and both buttons take this path.
		finish();
		
		switch (view.getId())
		{
			case R.id.like_intercept_upgrade:
			{
				GooglePayActivity.startPayActivity(this, "intent_key_vip", "6");
				break;
			}

			case R.id.like_intercept_recharge:
			{
				GooglePayActivity.startPayActivity(this, "intent_key_month", "6");
				break;
			}
		}
	}
}
