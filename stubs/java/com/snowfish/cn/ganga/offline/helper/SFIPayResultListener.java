// Stand-in for the pay SDK's result callback type, which no registry serves.
package com.snowfish.cn.ganga.offline.helper;

public abstract class SFIPayResultListener {
	public abstract void onCanceled(String msg);

	public abstract void onFailed(String msg);

	public abstract void onSuccess(String msg);
}
