/*
 * Base callback for JSON replies that extend BaseBean. The constructor captures the subclass's
 * type argument, and parseNetworkResponse uses it to parse each body with Gson. The user is sent
 * to the login screen on reply code 401 or 402, or when a non-login request starts with no cached
 * token.
 */
package com.bravirex.facesignin.http;

import android.content.Intent;
import android.util.Log;

import com.bravirex.facesignin.MyApplication;
import com.bravirex.facesignin.ui.activity.LoginActivity;
import com.bravirex.facesignin.util.CacheUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.xuexiang.xui.utils.XToastUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

public abstract class ResponseCallback<T extends BaseBean> extends BaseCallback<T> {
    public Type mType;
    private Response mRes;

    /**
     * Reads T from the direct subclass, so extends ResponseCallback<UserBean> yields UserBean; a
     * subclass with no type argument has a plain Class superclass and throws.
     */
    static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    public ResponseCallback() {
        mType = getSuperclassTypeParameter(getClass());
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        mRes = response;
        // string() consumes the body stream, so the body can be read only this once.
        String string = response.body().string();
        BaseBean result = new Gson().fromJson(string, mType);
          if(result.getCode()==401){
            Log.i("YYL", "登录过期,请重新登录.");
            XToastUtils.error("登录过期,请重新登录.");
           gotoLoginActivity();}
          if(result.getCode()==402){
              XToastUtils.error(result.getMsg());
              gotoLoginActivity();
          }

        // The bean is returned even after a login redirect, so 401 and 402 results still reach the
        // caller.
        return (T) result;
    }

    @Override
    public void onBefore(Request request, int id) {
        String path = request.url().uri().getPath();
        // Login paths are skipped, so the login request itself never triggers the redirect.
        if(!path.contains("login")){
            String accessToken = CacheUtil.get("accessToken");
            if(StrUtil.isEmpty(accessToken)){
                gotoLoginActivity();
            }
        }
    }
    /**
     * Clears the cached token first so later onBefore checks also redirect; NEW_TASK is needed
     * because the application context is not an Activity.
     */
    private void gotoLoginActivity(){
            CacheUtil.setString("accessToken","");
            Intent intent = new Intent(MyApplication.getAppContext(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getAppContext().startActivity(intent);
    }

}
