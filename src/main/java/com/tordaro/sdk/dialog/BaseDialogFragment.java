/*
 * Base for SDK dialogs. Subclasses return a layout resource name, which RUtils resolves through
 * the activity that HbSdk holds, so HbSdk.init must have run first.
 */
package com.tordaro.sdk.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordaro.sdk.utils.RUtils;

/**
 * 按getLayoutId()的名称加载布局，再交给initView
 */
public abstract class BaseDialogFragment extends DialogFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// An unknown name resolves to 0, and inflating 0 throws Resources.NotFoundException.
		View view = inflater.inflate(RUtils.addRInfo("layout", getLayoutId()), container, false);
		initView(view);
		return view;
	}

	public abstract void initView(View view);

	public abstract String getLayoutId();
}
