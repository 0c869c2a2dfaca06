/*
 * Shows a scrollable list of the linked online users carried in the launching Intent's
 * AccountEntity and lets the user pick one as the main account. onCreate unpacks the entity,
 * initLayout builds every view in code with one tappable row per non-null link, and initEvent then
 * wires the title bar, so it must run after initLayout has created titleLL. Tapping a row opens a
 * two-button confirmation dialog, and confirming calls select. select posts a signed request on a
 * background thread and, when the response carries the success code, stores the returned openId in
 * PayWomen and closes the screen.
 */
package com.fenbetor.ylzpayment.sdk.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenbetor.ylzpayment.sdk.bean.BeanUtil;
import com.fenbetor.ylzpayment.sdk.bean.account.Account;
import com.fenbetor.ylzpayment.sdk.bean.account.AccountEntity;
import com.fenbetor.ylzpayment.sdk.bean.account.OnlineUserLink;
import com.fenbetor.ylzpayment.sdk.pay.PayWomen;
import com.fenbetor.ylzpayment.sdk.util.CommonUtil;
import com.fenbetor.ylzpayment.sdk.util.DensityUtil;
import com.fenbetor.ylzpayment.sdk.util.GlobalNames;
import com.fenbetor.ylzpayment.sdk.util.HttpUtil;
import com.fenbetor.ylzpayment.sdk.util.RandomStrUtil;
import com.fenbetor.ylzpayment.sdk.util.charparser.SignUtil;
import com.fenbetor.ylzpayment.sdk.view.NormalTitleBarViewTwo;
import com.fenbetor.ylzpayment.sdk.view.dialog.CommonTwoDialog;
import com.fenbetor.ylzpayment.sdk.view.dialog.CommonTwoDialog.OnDialogClickListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AccountSelectActivity extends BaseActivity{
	
	//显示UI
	LinearLayout mainLayout;
	
	/**
	 * Title bar built in initLayout; it stays null until then, which is why initEvent checks it
	 * before attaching listeners.
	 */
	NormalTitleBarViewTwo titleLL;
	
	//登陆成功
	public static final int HANDLER_MESSAGE_LOGIN_SUCCESS = 101;
	//用户尚未开通
	public static final int HANDLER_MESSAGE_LOGIN_NO_OPEN = 102;
	//有多个用户，要求选择
	public static final int HANDLER_MESSAGE_LOGIN_MULIT_ACC = 103;
	//登陆失败
	public static final int HANDLER_MESSAGE_LOGIN_FAILURE = 104;
	
	/**
	 * Entity from the "accountEntity" extra; null when the extra is absent or of another type.
	 */
	AccountEntity mEntity;
	
	/**
	 * Linked users to list, taken from mEntity; when null or empty the screen shows only the
	 * title, divider and hint.
	 */
	List<OnlineUserLink> links;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent data = getIntent();
		Serializable se = data.getSerializableExtra("accountEntity");
		// A missing or wrong-typed extra leaves mEntity and links null instead of throwing a
		// ClassCastException.
		if(null != se && se instanceof AccountEntity){
			mEntity = (AccountEntity)se;
			links = mEntity.getOnlineUserLinkDto();
		}
		// initLayout must run first, because initEvent attaches listeners to the titleLL it
		// creates.
		initLayout();
		initEvent();
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		return super.handleMessage(msg);
	}
	
	private void initLayout(){
		// Width and height start at 0 and are set per view below; this one params object is given
		// to both scrollView and mainLayout.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0 , 0);
		
		ScrollView scrollView = new ScrollView(this);
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.MATCH_PARENT;
		scrollView.setBackgroundColor(Color.parseColor("#ffffff"));
		scrollView.setLayoutParams(lp);

		mainLayout = new LinearLayout(this);
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.MATCH_PARENT;
		lp.gravity = Gravity.RIGHT;
		mainLayout.setLayoutParams(lp);
		mainLayout.setBackgroundColor(Color.parseColor("#ffffff"));
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		
		//标题
		HashMap <String, Object> s = new HashMap<String, Object>();
		s.put("title" , "选择账户");
		s.put("titleColor" , "#222222");
		s.put("rightTitle" , "    ");
		s.put("rightTitleColor" , "#2583eb");
		s.put("backgroundColor" , "#ffffff");
		titleLL = new NormalTitleBarViewTwo(this,s);
		
		//分隔线
		View view = new View(this);
		// A fresh params object is needed because the old lp is still held by scrollView and
		// mainLayout, and changing it would alter their layout.
		lp = new LinearLayout.LayoutParams(0 , 0);
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = 1;
		view.setBackgroundColor(Color.parseColor("#b9b9b9"));
		view.setLayoutParams(lp);
		
		//提示
		TextView textview01 = new TextView(this);
		lp = new LinearLayout.LayoutParams(0 , 0);
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.CENTER_VERTICAL;
		textview01.setPadding(DensityUtil.dip2px(this, 12), DensityUtil.dip2px(this, 12), 
				DensityUtil.dip2px(this, 12), DensityUtil.dip2px(this, 12));
		textview01.setTextSize(15f);
		textview01.setLayoutParams(lp);
		textview01.setTextColor(Color.parseColor("#353535"));
		textview01.setBackgroundColor(Color.parseColor("#f0f0f0"));
		textview01.setText("请选择一个帐号作为主帐号");
		
		mainLayout.addView(titleLL);
		mainLayout.addView(view);
		mainLayout.addView(textview01);
		
		//加入可选择账户
		if(links != null && links.size() > 0){
			// Each non-null link becomes a vertical row of name, card number from its sixth
			// character on, an empty third line and a divider; null entries get no row but still
			// advance ii.
			for(int ii = 0 ; ii < links.size() ; ii++){
				final OnlineUserLink link = links.get(ii);
				if(null != link){
					LinearLayout linearLayout = new LinearLayout(this);
					LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(0, 0);
					lps.width = LayoutParams.MATCH_PARENT;
					lps.height = LayoutParams.WRAP_CONTENT;
					linearLayout.setLayoutParams(lps);
					linearLayout.setOrientation(LinearLayout.VERTICAL);
					
					TextView textView = new TextView(this);
					lps = new LinearLayout.LayoutParams(0, 0);
					lps.width = LayoutParams.WRAP_CONTENT;
					lps.height = LayoutParams.WRAP_CONTENT;
					lps.topMargin = DensityUtil.dip2px(this,10f);
					lps.leftMargin = DensityUtil.dip2px(this,12f);
					lps.rightMargin = DensityUtil.dip2px(this,12f);
					textView.setTextSize(17f);
					textView.setLayoutParams(lps);
					textView.setTextColor(Color.parseColor("#353535"));
					if(!TextUtils.isEmpty(link.getUserName())){
						textView.setText(link.getUserName());
					}
					//卡号
					TextView textView01 = new TextView(this);
					lps = new LinearLayout.LayoutParams(0, 0);
					lps.width = LayoutParams.WRAP_CONTENT;
					lps.height = LayoutParams.WRAP_CONTENT;
					lps.topMargin = DensityUtil.dip2px(this,8f);
					lps.leftMargin = DensityUtil.dip2px(this,12f);
					lps.rightMargin = DensityUtil.dip2px(this,12f);
					textView01.setTextSize(15f);
					textView01.setLayoutParams(lps);
					textView01.setTextColor(Color.parseColor("#595959"));
					// Drops the first five characters before display, e.g. a 16-character number
					// keeps its last 11; a number of exactly five characters shows an empty
					// string, and a shorter one leaves the line blank.
					if(!TextUtils.isEmpty(link.getCardNo()) && link.getCardNo().length() >= 5){
						textView01.setText(CommonUtil.displayByAsterisk(link.getCardNo().substring(5)));
					}
					TextView textView02 = new TextView(this);
					lps = new LinearLayout.LayoutParams(0, 0);
					lps.width = LayoutParams.WRAP_CONTENT;
					lps.height = LayoutParams.WRAP_CONTENT;
					lps.topMargin = DensityUtil.dip2px(this,2f);
					lps.leftMargin = DensityUtil.dip2px(this,12f);
					lps.rightMargin = DensityUtil.dip2px(this,12f);
					textView02.setTextSize(15f);
					textView02.setLayoutParams(lps);
					textView02.setTextColor(Color.parseColor("#000000"));
					//分隔线
					View view1 = new View(this);
					lps = new LinearLayout.LayoutParams(0, 0);
					lps.width = LayoutParams.MATCH_PARENT;
					lps.height = 1;
					lps.leftMargin = DensityUtil.dip2px(this,12f);
					lps.rightMargin = DensityUtil.dip2px(this,12f);
					view1.setLayoutParams(lps);
					view1.setBackgroundColor(Color.parseColor("#b9b9b9"));
					
					linearLayout.addView(textView);
					linearLayout.addView(textView01);
					linearLayout.addView(textView02);
					linearLayout.addView(view1);
					//设置index
					linearLayout.setTag(ii);
					linearLayout.setOnClickListener(new OnClickListener() {
						
						public void onClick(View v) {
							Object object = v.getTag();
							if(object == null || !(object instanceof Integer)){
								return;
							}
							final String name = link.getUserName();
							final String phone = link.getMobilePhone();
							final String idCard = link.getIdNo();
							final String cardNo = link.getCardNo();
							// Same cut as the displayed line; a null number or one shorter than
							// five characters is passed on unchanged.
							final String sbCard = (cardNo == null || cardNo.length() < 5) ? cardNo : cardNo.substring(5);
							// The prompt label falls back from the user name to the shown card
							// string, then to an empty string, so it never reads "null".
							String accountdName = name;
							if(TextUtils.isEmpty(accountdName) && cardNo != null && cardNo.length() >= 5){
								accountdName = CommonUtil.displayByAsterisk(sbCard);
							}
							if(TextUtils.isEmpty(accountdName)){
								accountdName = "";
							}
							
							// A new dialog is built on each tap and stored in the inherited
							// twoDialog field; only confirming it triggers select, while
							// cancelling does nothing.
							twoDialog = new CommonTwoDialog(AccountSelectActivity.this, "提示", "是否选择“"+accountdName+"”作为主帐号？", "确定", "取消");
							twoDialog.setOnDialogClickListener(new OnDialogClickListener() {
								
								public void onPositiveClick() {
									select(name,phone,idCard,sbCard);
								}
								
								public void onNagetiveClick() {
									
								}
							});
							twoDialog.showProgressDialog();
						}
					});
					mainLayout.addView(linearLayout);
				}
				
			}
		}
		
		scrollView.addView(mainLayout);
		
		setContentView(scrollView);
	}
	
	/**
	 * @Description 初始化按钮事件
	 */
	private void initEvent() {
		if(titleLL != null){
			//针对返回事件
			titleLL.setBackOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					//返回
					finish();
				}
			});
			
			// The right button carries blank text from initLayout but still opens registration.
			titleLL.setRightBtnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
					AccountSelectActivity.this.startActivity(new Intent(AccountSelectActivity.this, 
							RegisterActivity.class));
				}
			});
		}
	}
	
	/**
	 * Sends the selection request off the UI thread; the arguments come from the chosen link, with
	 * cardNo already cut to its part from the sixth character.
	 */
	public void select(final String name,final String phone,final String idcard,final String cardNo) {
		new Thread(new Runnable() {
			
			public void run() {
				waitDialog.showProgressDialog("正在选择主帐号");
				try {
					// The same 20-character random salt goes to both SignUtil.getRequest and
					// HttpUtil.sendHttpPost, so the signature and the post share one salt.
					String salt = RandomStrUtil.getRandomString(20);
					// TreeMap keeps keys in ascending order, so the fields reach SignUtil sorted
					// by name whatever the insertion order.
					Map<String, String> signMap = new TreeMap<String, String>();
					signMap.put("mobilePhone", phone);
					signMap.put("idType", "01");
					signMap.put("idNo", idcard);
					signMap.put("cardType", "01");
					signMap.put("cardNo", cardNo);
					signMap.put("userName", name);
					signMap.put("isDefault", "Y");
					signMap.put("service", "userOpenId");
					String values = SignUtil.getRequest(signMap, salt);
					String response = HttpUtil.sendHttpPost(values, GlobalNames.serverRoot, salt);
					Account acc = BeanUtil.getAccount(response);
					// Success sets PayWomen.mOpenid from the response and flags
					// PayActivity.sendOrder before closing this screen; any other code shows the
					// server message, or "选择失败" when it is empty.
					if(GlobalNames.successCode.equals(acc.getErrorcode())){
						//成功
						PayWomen.mOpenid = acc.getEntity().getOpenId();
						com.fenbetor.ylzpayment.sdk.activity.PayActivity.sendOrder = true;
						finish();
					}else{
						if(!TextUtils.isEmpty(acc.getMessage())){
							sendMsg(HANDLER_MESSAGE_TOAST, acc.getMessage());
						}else{
							sendMsg(HANDLER_MESSAGE_TOAST, "选择失败");
						}
					}
					
				} catch (Exception e) {
					sendMsg(HANDLER_MESSAGE_TOAST, "选择失败");
				}
				// Reached after success, failure and exception alike, because the catch does not
				// rethrow.
				waitDialog.hideProgressDialog();
			}
		}).start();
	}
}
