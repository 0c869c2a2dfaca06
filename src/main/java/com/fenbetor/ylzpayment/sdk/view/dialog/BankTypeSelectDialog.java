/*
 * Shows a bank picker: it loads the bank list from a cached response or from a signed HTTP request
 * on a worker thread, gives each bank a sort letter from its pinyin, filters the list as the user
 * types, and returns the tapped bank's name, code and image URL through the DialogCallBack. The
 * worker thread never touches the views; it posts results through sendMsg to the Handler, and
 * handleMessage fills the lists. mAllDatas holds everything fetched, while mShowDatas is the list
 * the SortAdapter displays, refilled in place by filterData. The constructor builds the views
 * first and then creates the pinyin parser that filtering and sorting need.
 */
package com.fenbetor.ylzpayment.sdk.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenbetor.ylzpayment.sdk.adapter.SortAdapter;
import com.fenbetor.ylzpayment.sdk.bean.BeanUtil;
import com.fenbetor.ylzpayment.sdk.bean.bank.Bank;
import com.fenbetor.ylzpayment.sdk.bean.bank.BankEntity;
import com.fenbetor.ylzpayment.sdk.bean.bank.BankItem;
import com.fenbetor.ylzpayment.sdk.cache.CacheUtil;
import com.fenbetor.ylzpayment.sdk.drawable.shape.DialogBgShape;
import com.fenbetor.ylzpayment.sdk.drawable.shape.GrayBorderShape;
import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;
import com.fenbetor.ylzpayment.sdk.util.DensityUtil;
import com.fenbetor.ylzpayment.sdk.util.GlobalNames;
import com.fenbetor.ylzpayment.sdk.util.HttpUtil;
import com.fenbetor.ylzpayment.sdk.util.RandomStrUtil;
import com.fenbetor.ylzpayment.sdk.util.ResourceUtil;
import com.fenbetor.ylzpayment.sdk.util.charparser.CharacterParser;
import com.fenbetor.ylzpayment.sdk.util.charparser.PinyinComparator;
import com.fenbetor.ylzpayment.sdk.util.charparser.SignUtil;
import com.fenbetor.ylzpayment.sdk.view.NormalTitleBarView;
import com.fenbetor.ylzpayment.sdk.view.edittext.ClearEditText;
import com.fenbetor.ylzpayment.sdk.view.sidebar.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 银行选择界面弹出层
 */

public class BankTypeSelectDialog extends BaseDialog implements Handler.Callback{
    /**
     * Handler message codes: 101 carries a BankEntity to load into the list, 102 carries a String
     * to toast; handleMessage ignores a payload of any other type.
     */
    public static final int HANDLER_MESSAGE_GET_BANK_LIST_SUCCESS = 101;// 获取银行列表成功
    public static final int HANDLER_TOAST = 102;// 提示

    LinearLayout mainLayout;// 主要的view
    NormalTitleBarView titleLL;// 通用标题
    ClearEditText clearET;// 过滤框
    FrameLayout mainFL;// 银行列表和弹出层view
    ListView bankLV;
    TextView msgTV;
    SideBar sideBar;
    private SortAdapter adapter;
    private CharacterParser characterParser;// 汉字转换成拼音的类
    private PinyinComparator pinyinComparator;// 根据拼音来排列ListView里面的数据类

    /**
     * Pixels taken off the screen width when sizing the window; only the three-argument
     * constructor sets it.
     */
    private int marginNum = 0;
    private DialogCallBack callBack;// 回调函数
    /**
     * Handler(Callback) binds to the Looper of the thread that builds the dialog, so messages
     * posted from the fetch thread run handleMessage there.
     */
    private Handler handler = new Handler(this);

    /**
     * mShowDatas is the same list object passed to the SortAdapter, so it must be changed in place
     * with clear and addAll, followed by notifyDataSetChanged, rather than replaced.
     */
    private List<BankItem> mAllDatas = new ArrayList<BankItem>();// 全部数据
    private List<BankItem> mShowDatas = new ArrayList<BankItem>();// 显示的数据

    public BankTypeSelectDialog(Context context) {
        this(context, null, 0);
    }
    public BankTypeSelectDialog(Context context, int theme,int marginNum) {
        this(context, null, theme);
        this.marginNum = marginNum;
        // setDefaultParam ran while marginNum was still 0 and set the full screen width, so the
        // margin is subtracted here instead; for example 1080 - 40 gives a 1040-pixel window.
        getWindow().getAttributes().width -= marginNum;
    }
    public BankTypeSelectDialog(Context context, DialogCallBack callBack) {
        this(context, callBack, 0);
    }
    /**
     * setDefaultParam builds the views before setView creates the parser and comparator;
     * filterData and assignSortLetters need both, and they are first reached only later, through
     * typing or a loaded list.
     */
    public BankTypeSelectDialog(Context context, DialogCallBack callBack, int theme) {
        super(context, theme);
        this.callBack = callBack;
        // 设置布局
        setDefaultParam();
        setView();
    }
    //根据输入框中的值来过滤数据并更新ListView
    private void filterData(String filterStr){
        mShowDatas.clear();
        if(TextUtils.isEmpty(filterStr)){
            mShowDatas.addAll(mAllDatas);
        }else{
            for (BankItem sortModel : mAllDatas) {
                String name = sortModel.getBankName();
                //               根据拼音和汉字进行搜索
                if(name.indexOf(filterStr.toString())!=-1||characterParser.getSelling(name).startsWith(filterStr.toString())){
                    mShowDatas.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(mShowDatas, pinyinComparator);
        adapter.notifyDataSetChanged();
    }
    //为每条数据设置排序首字母
    private void assignSortLetters(){
        for(int i=0; i<mAllDatas.size(); i++){
            BankItem bankItem = mAllDatas.get(i);
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(bankItem.getBankName());
            // Only the first pinyin character counts: a name whose pinyin starts with "g" is filed
            // under "G", while one starting with a digit or symbol fails the [A-Z] test and is
            // filed under "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if(sortString.matches("[A-Z]")){
                bankItem.setSortLetters(sortString.toUpperCase());
            }else{
                bankItem.setSortLetters("#");
            }
        }
    }
    public void getBankList(){
        // 看看缓存里有没有？如果有的话就直接取缓存的。没有的话就发送请求获取
        if(CacheUtil.bankTypeCache!=null && GlobalNames.successCode.equals(CacheUtil.bankTypeCache.getErrorcode())){
            sendMsg(HANDLER_MESSAGE_GET_BANK_LIST_SUCCESS,CacheUtil.bankTypeCache.getEntity());
            return;
        }
        // 显示loading
        waitDialog.showProgressDialog("请稍后....");
        new Thread(){
            @Override
            public void run() {
                try{
                    Gson gson = new Gson();
                    // 获取秘钥
                    String randomStr = RandomStrUtil.getRandomString(GlobalNames.keyLen);
                    // TreeMap keeps the request parameters in sorted key order before
                    // SignUtil.getRequest builds the request with the random key.
                    Map<String,String> postMapTmp = new TreeMap<>();
                    postMapTmp.put("service","queryBankList");
                    String outStr = SignUtil.getRequest(postMapTmp,randomStr);
                    // 加密并获取
                    String returnStr = HttpUtil.sendHttpPost(outStr,randomStr);
                    Bank bank = BeanUtil.getBank(returnStr);
                    // A response with any other code toasts the server's own message and leaves
                    // the list untouched.
                    if(GlobalNames.successCode.equals(bank.getErrorcode())){
                        // 访问成功
                        BankEntity bankEntity = bank.getEntity();
                        sendMsg(HANDLER_MESSAGE_GET_BANK_LIST_SUCCESS,bankEntity);
                    }else{
                        // 业务访问失败
                        sendMsg(HANDLER_TOAST,bank.getMessage());
                    }
                }catch (YlzHttpException e){
                    e.printStackTrace();
                    // Both exception branches show the same fixed failure text.
                    sendMsg(HANDLER_TOAST,"获取银行列表失败");
                }catch (Exception e){
                    // 错误
                    sendMsg(HANDLER_TOAST,"获取银行列表失败");
                    e.printStackTrace();
                }
                //关闭overlay
                waitDialog.hideProgressDialog();
            }
        }.start();
    }
    @Override
    public boolean handleMessage(Message msg) {
        Object obj = msg.obj;
        switch (msg.what){
            case HANDLER_MESSAGE_GET_BANK_LIST_SUCCESS:// 获取银行列表成功
                // 填充列表数据
                mAllDatas.clear();
                mShowDatas.clear();
                // 接收到的数据
                if(obj!=null && obj instanceof BankEntity){
                    BankEntity bankEntity = (BankEntity) obj;
                    if(bankEntity.getBank()!=null){
                        mAllDatas.addAll(bankEntity.getBank());
                        // 处理每条数据的排序字母
                        assignSortLetters();
                        // 筛选数据
                        filterData("");
                    }
                }
                // Covers the case where no data arrived and filterData was never reached, so the
                // cleared list is redrawn as empty.
                adapter.notifyDataSetChanged();
                break;
            case HANDLER_TOAST:// 提示
                if(obj!=null && obj instanceof String){
                    String msgStr = (String) obj;
                    showToast(msgStr);
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * hide() keeps the dialog and its loaded data, so a later showDialog finds mAllDatas non-empty
     * and skips the network fetch.
     */
    public void hideDialog() {
        hide();
    }

    /**
     * A plain method rather than a listener override, so a caller must invoke it to close the
     * loading overlay inherited from BaseDialog.
     */
    public void onDismiss() {
        if(waitDialog!=null){
            waitDialog.dismiss();
        }
    }
    // 发送消息
    public void sendMsg(int msgCode,Object obj){
        Message message = new Message();
        message.what = msgCode;
        message.obj = obj;
        handler.sendMessage(message);
    }

    public void setContent() {
        setContentView(setDialogLayout());
    }
    /**
     * requestWindowFeature has to come before setContentView, because Android throws once a
     * feature is requested after content has been added.
     */
    public void setDefaultParam() {
        //去除标题行
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置背景透明度
        setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
        //设置布局
        setContentView(setDialogLayout());
        //设置点空白地方，不会隐藏
        setCanceledOnTouchOutside(false);
        // With cancelable set to false, neither the back key nor an outside touch cancels the
        // dialog; the key listener below turns back into hideDialog instead.
        setCancelable(false);
        // 设置背景透明
        GradientDrawable d = new GradientDrawable();
        d.setColor(Color.parseColor("#00000000"));
        getWindow().setBackgroundDrawable(d);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //获取屏幕的像素
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        lp.width = displayMetrics.widthPixels - marginNum;
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean result=false;
                // Returning true consumes the back key so that the default handling does not also
                // run.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    hideDialog();
                    result = true;
                }
                return result;
            }
        });
    }
    /**
     * Builds a vertical stack of title bar, search box and a FrameLayout; inside it the bank list,
     * a centred letter overlay and a right-edge letter bar are layered, in that order.
     */
    public View setDialogLayout(){

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
        // 设置外框
        mainLayout = new LinearLayout(getContext());
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mainLayout.setLayoutParams(params);
        Drawable drawable = new DialogBgShape(getContext());
        mainLayout.setBackgroundDrawable(drawable);
        mainLayout.setOrientation(LinearLayout.VERTICAL);

        // 设置标题栏
        HashMap paramsMap = new HashMap();
        paramsMap.put("title","银行选择");
        titleLL = new NormalTitleBarView(getContext(), paramsMap);
        titleLL.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialog();
            }
        });
        // 搜索框
        clearET = new ClearEditText(getContext());
        params = new LinearLayout.LayoutParams(0, 0);
        params.topMargin = DensityUtil.dip2px(getContext(), 15);
        params.bottomMargin = DensityUtil.dip2px(getContext(), 15);
        params.leftMargin = DensityUtil.dip2px(getContext(), 5);
        params.rightMargin = DensityUtil.dip2px(getContext(), 5);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        clearET.setLayoutParams(params);
        Drawable grayDrawable = new GrayBorderShape(getContext());
        clearET.setBackgroundDrawable(grayDrawable);
        // 设置放大镜图片
        ResourceUtil resourceUtil = new ResourceUtil();
        Drawable drawableLeft = new BitmapDrawable(resourceUtil.getBitmap("sdk_search.png"));
        drawableLeft.setBounds(0, 0, DensityUtil.dip2px(getContext(),13), DensityUtil.dip2px(getContext(),15));
        clearET.setCompoundDrawables(drawableLeft, null, null, null);
        clearET.setSingleLine();
        clearET.setHint("请输入关键字");
        clearET.setTextSize(15);
        // 设置左边距,10dpi
        clearET.setPadding(DensityUtil.dip2px(getContext(), 10),
                DensityUtil.dip2px(getContext(), 8),
                DensityUtil.dip2px(getContext(), 10),
                DensityUtil.dip2px(getContext(), 8));
        // 添加监听
        clearET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change refilters from the full list, so deleting characters widens the
                // results again.
                filterData(s.toString());
                // 这个地方要进行筛选
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 主要显示的银行列表和弹出层
        mainFL = new FrameLayout(getContext());
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(0, 0);
        params1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params1.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params1.gravity = Gravity.CENTER;
        mainFL.setLayoutParams(params1);
        // 银行列表
        bankLV = new ListView(getContext());
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(0, 0);
        params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params2.height = ViewGroup.LayoutParams.MATCH_PARENT;
        bankLV.setLayoutParams(params2);
        bankLV.setDivider(null);
        // 点击选择银行
        bankLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 返回参数
                Map<String,String> mapTmp = new HashMap<>();
                // The position indexes the filtered, sorted mShowDatas, so the bank in the tapped
                // row is returned under the keys name, id (its bank code) and imageUrl.
                mapTmp.put("name",((BankItem)adapter.getItem(position)).getBankName());
                mapTmp.put("id",((BankItem)adapter.getItem(position)).getBankCode());
                mapTmp.put("imageUrl",((BankItem)adapter.getItem(position)).getBankImageUrl());
                // Without a callback the selection is dropped, but the dialog still hides.
                if(callBack!=null){
                    callBack.onDialogCallBack(mapTmp);
                }
                // 隐藏弹出层
                hideDialog();
            }
        });
        // The adapter is created only once and bound to mShowDatas, so later changes to that list
        // reach the ListView.
        if(adapter==null){
            adapter = new SortAdapter(getContext(), mShowDatas);
            bankLV.setAdapter(adapter);
        }
        // 字母触摸显示的消息
        msgTV = new TextView(getContext());
        FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(0, 0);
        params3.width = DensityUtil.dip2px(getContext(), 80);
        params3.height = DensityUtil.dip2px(getContext(), 80);
        params3.topMargin = DensityUtil.dip2px(getContext(), 80);
        params3.gravity = Gravity.CENTER;
        msgTV.setLayoutParams(params3);
        msgTV.setTextColor(Color.parseColor("#000000"));
        msgTV.setTextSize(30);
        // Stays invisible until the SideBar, which receives it through setTextView, shows the
        // touched letter.
        msgTV.setVisibility(View.INVISIBLE);
        msgTV.setGravity(Gravity.CENTER);
        // 右边字母触摸栏
        sideBar = new SideBar(getContext());
        FrameLayout.LayoutParams params4 = new FrameLayout.LayoutParams(0, 0);
        params4.width = DensityUtil.dip2px(getContext(), 30);
        params4.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params4.gravity = Gravity.CENTER|Gravity.RIGHT;
        sideBar.setLayoutParams(params4);
        sideBar.setTextView(msgTV);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 如果显示出现问题就直接返回较简单吧
                if(adapter==null){
                    return;
                }
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if(position != -1){
                    bankLV.setSelection(position);
                }
            }
        });

        mainFL.addView(bankLV);
        mainFL.addView(msgTV);
        mainFL.addView(sideBar);
        mainLayout.addView(titleLL);
        mainLayout.addView(clearET);
        mainLayout.addView(mainFL);
        return mainLayout;
    }
    public void setView(){
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
    }
    public void showDialog(Map<String, String> paramMap) {
        // 填充数据
        if(mAllDatas==null || mAllDatas.size() <= 0){
            getBankList();
        }
        show();
    }
}
