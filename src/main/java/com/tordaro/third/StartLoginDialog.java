/*
 * A login prompt that cannot be dismissed by tapping outside or pressing back; its button closes
 * it and starts a fresh login through HbApi on HbSdk's current activity.
 */
package com.tordaro.third;

import android.view.View;
import android.widget.Button;

import com.tordaro.HbSdk;
import com.tordaro.sdk.HbApi;
import com.tordaro.sdk.dialog.BaseDialogFragment;
import com.tordaro.sdk.utils.RUtils;

/**
 * 用于自启动时的登录弹框，点击后登录，关闭对话框
 */
public class StartLoginDialog extends BaseDialogFragment{
	
	private Button login;
	
    @Override
	public void onStart()
    {
    	super.onStart();
        // 防止点击外部取消对话框
        this.getDialog().setCanceledOnTouchOutside(false);
        // 对话框是否可以取消
        this.getDialog().setCancelable(false);
    }
    @Override
	public void initView(View view) {
    	login = view.findViewById(RUtils.addRInfo("id", "login"));
    	login.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Dismissing first keeps a failed retry, which opens a new prompt, from stacking
				// over this one.
				StartLoginDialog.this.dismiss();
				HbApi.getInstance().login(HbSdk.getInstance().getActivity());
			}
		});
	}

	@Override
	public String getLayoutId() {
		return "activity_login";
	}
}
