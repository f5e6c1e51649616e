package com.dalvezo;

import android.util.Log;

import com.snowfish.cn.ganga.offline.helper.SFIPayResultListener;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * Result callbacks for SFCommonSDKInterface.pay. They depend on the statics that
 * DalveZo1sdk.checkBuy sets just before paying.
 */
public class YiJiePayListener extends SFIPayResultListener {

    @Override
    public void onCanceled(String msg) {
        Log.i("onCanceled>>", msg);
    }

    @Override
    public void onFailed(String msg) {
        Log.i("onFailed>>", msg);

        DalveZo1sdk.hideAlertWin();
    }

    @Override
    public void onSuccess(String msg) {
        DalveZo1sdk.hideAlertWin();
        Log.i("onSuccess>>", msg + "_index:" + DalveZo1sdk.index);

        // Reads the last checkBuy arguments, so a purchase started before this callback arrives is
        // reported under the newer id and Lua handle.
        int funcId=DalveZo1sdk.checkParamInt;
        String reStr="success,"+DalveZo1sdk.checkParamString;
        try {
            Log.i("try>>>", "1111");
            Log.i("paySuccess Log >>>>>", reStr);
            // Sends "success,<game id>" to the Lua function identified by the stored handle.
            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(funcId, reStr);
        } catch (Exception e) {
        	e.getStackTrace();
        }

    }

}
