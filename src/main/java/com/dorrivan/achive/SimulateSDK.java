/*
 * Simulates a channel SDK. Each operation opens a spinner dialog for about a second, then reports
 * success, failure or cancellation to SDKHelper or to the SDKDYB exit callback. Each public entry
 * point calls showDialog with a numeric type. showDialog builds a TestTask whose callback maps
 * that type to the matching SDKHelper call, and the task's buttons or its completion decide which
 * callback fires. Login and account switching instead start SimulateLoginActivity. State shared
 * across calls sits on the singleton: payParams from the latest pay call, and the
 * loginFailOrCancel flag that each task resets and its buttons set.
 */
package com.dorrivan.achive;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.Toast;

import com.dorrivan.achive.simulateactivity.SimulateLoginActivity;
import com.dorrivan.achive.simulateactivity.SimulateLoginCallBack;
import com.dorrivan.integrate.adapter.ActivityListenerAdapter;
import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.BindZoneParams;
import com.dorrivan.integrate.bean.InviteParams;
import com.dorrivan.integrate.bean.PariseParams;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.bean.ShareParams;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.helper.SDKHelper;
import com.dorrivan.integrate.helper.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模拟渠道SDK：各接口通过对话框模拟成功、失败和取消的回调
 */
public class SimulateSDK {
	/**
	 * Created lazily by getInstance; the pay, share and user adapters all reach the SDK through
	 * this one object.
	 */
	private static SimulateSDK instance;
	private SDKConfigData sdkParams;
	/**
	 * Kept by pay so that the type-3 success callback can pass it to SDKHelper.paySuccess; a later
	 * pay call replaces it.
	 */
	private PayParams payParams;
	/**
	 * Set to false when a dialog task starts and to true once its fail or cancel button is
	 * pressed; read through isLoginFailOrCancel.
	 */
	private boolean loginFailOrCancel;

	
	public boolean isLoginFailOrCancel() {
		return loginFailOrCancel;
	}
	public void setLoginFailOrCancel(boolean loginFailOrCancel) {
		this.loginFailOrCancel = loginFailOrCancel;
	}
	private SimulateSDK(){
		
	}
	
	/**
	 * Creates the instance on the first call and returns that same instance on every later call.
	 */
	public static SimulateSDK getInstance(){
		if(null == instance){
			instance = new SimulateSDK();
		}
		return instance;
	}
	
	/**
	 * Starts the type-0 init dialog and then registers the lifecycle listener. The dialog task
	 * runs asynchronously, so the listener is already registered when init success, failure or
	 * cancellation is reported.
	 */
	public void initSDK(Activity context,SDKConfigData params){
		//初始化SDK
		parseSDKParams(context, params);
		initSDK(context);	
	}
	
	public void initSDK(Activity context){
		createActivityListener(context);			
	}
	
	
	
	/**
	 * Passes the config params' string form as dialog content. Type 0 makes a finished dialog call
	 * SDKHelper.initSuccess, the fail button call initFail and the cancel button call initCancel.
	 */
	public void parseSDKParams(Activity context,SDKConfigData params){
		
		showDialog(context, "正在初始化", params.toString(), 0, null, null);
	}
	
	public void createActivityListener(Activity context){
		
		
		//创建Activity生命周期的监听事件
		ActivityListenerAdapter al = new ActivityListenerAdapter() {

			@Override
			public void onCreate(Bundle savedInstanceState) {
			}

			
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onResume() {
				super.onResume();
			}


			@Override
			public void onPause() {
				super.onPause();
			}

			
			
			@Override
			public void onActivityResult(int requestCode, int resultCode,
					Intent data) {
				super.onActivityResult(requestCode, resultCode, data);
				
				// context is the activity given to createActivityListener, captured by the
				// anonymous adapter.
				Toast.makeText(context,"渠道端检测到了onActivityResult执行！",Toast.LENGTH_SHORT).show();
				
			}
			
			@Override
			public void onBackPressed() {
				Toast.makeText(context,"渠道端检测到了onBackPressed执行！",Toast.LENGTH_SHORT).show();
			}
			
			
			
			
		};
		//注册activity生命周期回调
		SDKDYB.getInstance().setActivityCallback(al);
		
	}
	
	/**
	 * Opens SimulateLoginActivity instead of a dialog; this method itself reports no login result.
	 */
	public void login(Activity context){
		
	   	Intent mainIntent = new Intent(context,SimulateLoginActivity.class);
    	context.startActivity(mainIntent);
		
	}
	
	/**
	 * 支付
	 * @param param
	 */
	public void pay(Activity context,PayParams param){
		// Stored before the dialog starts because success is reported later, from the task's
		// onPostExecute.
		payParams = param;
		showDialog(context, "正在支付", param.toString(), 3, null, null);
		
	}
	/**
	 * 切换账号
	 */
	public void switchAccount(Activity context){
		
     	// Starts the same activity as login; nothing in this method marks the request as an
     	// account switch.
     	Intent mainIntent = new Intent(context,SimulateLoginActivity.class);
    	context.startActivity(mainIntent);
		
	}
	/**
	 * 退出
	 * @param context
	 */
	public void exit(Activity context){
		
		// Type 8: success calls the registered exit callback's didExit, while the fail and cancel
		// buttons both report exitFail.
		showDialog(context, "正在退出", "", 8, null, null);
	}
	
	/**
	 * 提交给服务器数据给渠道
	 * @param params
	 */
	public void submitExtraData(Activity context,SubmitExtraDataParams params){
		
		// Type 9 maps to the submitData success, fail and cancel callbacks; success passes a
		// freshly constructed SubmitExtraDataParams, not params.
		showDialog(context, "向渠道服务器提交数据", "提交的数据为："+params.toString(), 9, null, null);
	}

	/**
	 * 分享
	 * @param params
	 */
	public void share(Activity context,ShareParams params){
		// Type 4 maps to shareSuccess, shareFail and shareCancel.
		showDialog(context, "正在分享", "分享的数据为："+params.toString(), 4, null, null);
	}
	
	/**
	 * 点赞
	 * @param params
	 */
	public void parise(Activity context,PariseParams params){
		// Type 5 maps to the like callbacks: likeSuccess, likeFail and likeCancel.
		showDialog(context, "正在点赞", "点赞的数据为："+params.toString(), 5, null, null);
	}
	
	/**
	 * 邀请好友
	 * @param params
	 */
	public void invite(Activity context,InviteParams params){
		// Type 6 maps to inviteSuccess, inviteFail and inviteCancel.
		showDialog(context, "模拟邀请好友", "邀请好友的数据："+params.toString(), 6, null, null);
	}
	
	/**
	 * 绑定区服
	 * @param params
	 */
	public void bindZone(Activity context,BindZoneParams params){
		// Type 7 has no zone-specific callbacks and reports through submitDataSuccess,
		// submitDataFail and submitDataCancel.
		showDialog(context, "正在绑定区服", "绑定区服的数据："+params.toString(), 7, null, null);
	}

	/**
	 * 提交额外数据
	 * @param context
	 * @param params
	 */
	public void setData(Activity context,SubmitExtraDataParams params){
		// Type 10: success calls setDataSuccess, while fail and cancel both call setDatFail.
		showDialog(context, "提交额外数据", "提交的数据为："+params.toString(), 10, null, null);
	}

	public void setFloatVisible(Activity context,boolean isVisible){
		// Only shows a toast with the flag's value; no floating view is created here.
		Toast.makeText(context, "setFloatVisible == > "+isVisible, Toast.LENGTH_SHORT).show();
	}

    // 创建活动指示对话框的异步任务类---子类
    private class TestTask extends AsyncTask<String, String, String> {


        //对话框
        ProgressDialog progressDialog;
        //对话框标题
        String tx_title;
        //分享/点赞等定义dialog消息
        String tx_message;
        //类型
        int type;
        Activity activity;
        /**
         * Stays true unless a dialog button is pressed; onPostExecute reads it to decide whether
         * to report success.
         */
        boolean isFinish = true;

        String mUserId;
        String mPwd;

        /**
         * Supplied by showDialog; turns this task's type into the matching SDKHelper call.
         */
        SimulateLoginCallBack listener;

        public TestTask(Activity activity, String title, String message,int type,String userId,String pwd,SimulateLoginCallBack listener) {
            this.activity = activity;
            progressDialog = new ProgressDialog(activity);
            this.tx_title = title;
            this.tx_message = message;
            this.type = type;
            this.listener = listener;
            mUserId = userId;
            mPwd = pwd;
        }

        @Override
        protected void onPreExecute() {
        	// Clears any flag left by an earlier task before this task's buttons can set it again.
        	setLoginFailOrCancel(false);
            // 设置对话框的相关属性---类似于Ｔoast的相关属性设置
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(tx_title);
            progressDialog.setIndeterminate(false);
            // Back presses cannot close the dialog, so it ends only through its two buttons or the
            // dismiss in onPostExecute.
            progressDialog.setCancelable(false);


            // Fail button: reports failure at once and clears isFinish, so success is skipped
            // later unless the type is 1 or 2.
            progressDialog.setButton("失败的回调", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.finishFail();
                    setLoginFailOrCancel(true);
                    isFinish = false;
                }
            });

            // Cancel button: same pattern as the fail button, but reports cancellation.
            progressDialog.setButton2("取消的回调", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.cancel();
                    setLoginFailOrCancel(true);
                    isFinish = false;
                }
            });

            progressDialog.show();

            super.onPreExecute();
        }

        /**
         * Runs off the main thread. The one-second sleep is the window in which a button can be
         * pressed, and only types 1 and 2 do further work.
         */
        @Override
        protected String doInBackground(String... params) {

            // 此处少做事情，使对话框显示一段时间供查看
            SystemClock.sleep(1000);

            //登录(1)或切换账号登录(2)时，用账号和密码进行登录
            if(type == 1 || type == 2){
                // The token is the JSON text of uid and pwd. For example, uid "a" and pwd "b" give
                // {"uid":"a","pwd":"b"}. A null value leaves its key out, because org.json's put
                // removes the key when given null.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("uid",mUserId);
                    jsonObject.put("pwd",mPwd);

                    String tokenStr = jsonObject.toString();

                    // Runs on the background thread, so UserManager.login is called off the main
                    // thread.
                    UserManager.getInstance().login(activity, tokenStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // The result is ignored; onPostExecute looks only at isFinish and type.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // 关闭对话框
            progressDialog.dismiss();
            // For types 1 and 2, finished() is called even after a button press, but the callback
            // has no case for them, so nothing happens. For other types, success fires only if no
            // button was pressed during the sleep. Example: pay (type 3) with no click calls
            // paySuccess; a cancel click during the sleep calls payCancel and no success follows.
            if(isFinish || type == 1 || type == 2){
                listener.finished();
            }

            // After an account-switch login, the activity passed to the task is closed.
            if(type == 2){
                activity.finish();
            }
            super.onPostExecute(result);
        }
    }

    final class SimulateTask extends AsyncTask {

        //对话框
        ProgressDialog progressDialog;
        //对话框标题
        String tx_title;
        //分享/点赞等定义dialog消息
        String tx_message;
        //类型
        int type;
        Activity activity;
        boolean isFinish = true;

        String mUserId;
        String mPwd;

        SimulateLoginCallBack listener;

        @Override
        protected final Object doInBackground(Object... params) {
            return runLogin();
        }

        @Override
        protected final void onPostExecute(Object result) {
            // 关闭对话框

            progressDialog.dismiss();
            if(isFinish || type == 1 || type == 2){
                listener.finished();
            }

            if(type == 2){
                activity.finish();

            }
            super.onPostExecute(result);
        }

        public SimulateTask(Activity activity, String title, String message, int type, String userId, String pwd, SimulateLoginCallBack listener) {
            this.activity = activity;
            progressDialog = new ProgressDialog(activity);
            this.tx_title = title;
            this.tx_message = message;
            this.type = type;
            this.listener = listener;
            mUserId = userId;
            mPwd = pwd;
        }

        @Override
        protected final void onPreExecute() {
            setLoginFailOrCancel(false);
            // 设置对话框的相关属性---类似于Ｔoast的相关属性设置
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(tx_title);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);


            progressDialog.setButton("失败的回调", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.finishFail();
                    setLoginFailOrCancel(true);
                    isFinish = false;
                }
            });

            progressDialog.setButton2("取消的回调", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.cancel();
                    setLoginFailOrCancel(true);
                    isFinish = false;
                }
            });

            progressDialog.show();

            super.onPreExecute();
        }

        private String runLogin() {

            // 此处少做事情，使对话框显示一段时间供查看
            SystemClock.sleep(1000);

            //登录(1)或切换账号登录(2)时，用账号和密码进行登录
            if(type == 1 || type == 2){
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("uid",mUserId);
                    jsonObject.put("pwd",mPwd);

                    String tokenStr = jsonObject.toString();

                    UserManager.getInstance().login(activity, tokenStr);
                } catch (JSONException e) {

                }

            }

            return null;
        }
    }
	
    /**
     * 类型：0初始化 1登录 2切换账号登录 3支付 4分享 5点赞 6邀请 7绑定区服 8退出 9提交数据 10额外数据
     */
    public void showDialog(Activity activity,String title,String content,int type,String userId,String pwd){
        // 创建并开始有模拟过程的异步任务
        new TestTask(activity, title, content, type, userId, pwd, new SimulateLoginCallBack() {
        	
        	// Success mapping by type. Types 1 and 2 have no case here, so their outcome rests
        	// only on the UserManager.login call in doInBackground.
        	@Override
        	public void finished() {
        		switch (type) {
        		case 0:
        			SDKHelper.initSuccess();
        			break;

        		case 4:
        			SDKHelper.shareSuccess();
        			break;

        		case 5:
        			SDKHelper.likeSuccess();
        			break;

        		case 3:
        			// Reads the singleton's payParams when success is reported, so the params are
        			// those of the most recent pay call.
        			SDKHelper.paySuccess(payParams);
        			break;

        		case 9:
        			SDKHelper.submitDataSuccess(new SubmitExtraDataParams());
        			break;

        		case 8:
        			// Needs an exit callback registered with SDKDYB before the exit dialog
        			// finishes, since the result of getExitCallBack() is called directly.
        			SDKDYB.getInstance().getExitCallBack().didExit();
        			break;

        		case 6:
        			SDKHelper.inviteSuccess();
        			break;

        		case 7:
        			// Bind-zone success reuses the submit-data callback with a freshly constructed
        			// params object.
        			SDKHelper.submitDataSuccess(new SubmitExtraDataParams());
        			break;

        		case 10:
        			SDKHelper.setDataSuccess(new SubmitExtraDataParams());
        			break;

        		default:
        			break;
        		}

        	}

        	// Cancel mapping. Exit (8) and extra data (10) report their fail calls here, because
        	// no cancel variant is called for them.
        	@Override
        	public void cancel() {
        		switch (type) {
        		case 0:
        			SDKHelper.initCancel();
        			break;

        		case 1:
        		case 2:
        			SDKHelper.loginCancel();
        			break;

        		case 4:
        			SDKHelper.shareCancel();
        			break;

        		case 5:
        			SDKHelper.likeCancel();
        			break;

        		case 3:
        			SDKHelper.payCancel();
        			break;

        		case 6:
        			SDKHelper.inviteCancel();
        			break;

        		case 9:
        			SDKHelper.submitDataCancel();
        			break;

        		case 8:
        			SDKHelper.exitFail();
        			break;

        		case 7:
        			SDKHelper.submitDataCancel();
        			break;

        		case 10:
        			SDKHelper.setDatFail(new SubmitExtraDataParams());
        			break;

        		default:
        			break;
        		}

        	}

        	// Failure mapping. Types 7 and 9 share submitDataFail, and type 10 passes a freshly
        	// constructed params object to setDatFail.
        	@Override
        	public void finishFail() {
        		switch (type) {
        		case 0:
        			SDKHelper.initFail();
        			break;

        		case 1:
        		case 2:
        			SDKHelper.loginFail();
        			break;

        		case 4:
        			SDKHelper.shareFail();
        			break;

        		case 5:
        			SDKHelper.likeFail();
        			break;

        		case 3:
        			SDKHelper.payFail();
        			break;

        		case 6:
        			SDKHelper.inviteFail();
        			break;

        		case 9:
        			SDKHelper.submitDataFail();
        			break;

        		case 8:
        			SDKHelper.exitFail();
        			break;

        		case 7:
        			SDKHelper.submitDataFail();
        			break;

        		case 10:
        			SDKHelper.setDatFail(new SubmitExtraDataParams());
        			break;

        		default:
        			break;
        		}

        	}
        }).execute("");	
    }

}
