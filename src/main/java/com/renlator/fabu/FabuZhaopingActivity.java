/*
 * Builds a form for posting a job ad from text fields and four spinners whose choices come from
 * the server. initData starts four independent requests. Each one that gets a usable reply copies
 * its Price list into a field, turns the r_value strings into an adapter and attaches it to one
 * spinner. The spinner listeners record only the chosen index in four int fields. On submit,
 * getdata checks the text fields in a fixed order and waits until all four lists have arrived. It
 * then posts the text plus the r_key of each selected Price, and closes the screen if the server
 * reports a positive result.
 */
package com.renlator.fabu;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.inyanan.R;
import com.renlator.local.used.bean.LocalUsedAlls;
import com.renlator.local.used.bean.Price;
import com.renlator.mine.bean.ResultBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 发布招聘
 */
public class FabuZhaopingActivity extends BaseActivity{
	/**
	 * The activity itself, passed as the Context for every ShowUtil toast.
	 */
	private Activity TAG=this;
	private Spinner target_qz;
	private Spinner target_xl;
	private Spinner target_jy;
	private Spinner target_zw;
	private SharedPreferences preferences;
	private ArrayAdapter<CharSequence> adapter_jy ;
	private ArrayAdapter<CharSequence> adapter_qz ;
	private ArrayAdapter<CharSequence> adapter_zw ;
	private ArrayAdapter<CharSequence> adapter_xl;
	/**
	 * Server lists kept after loading. Submission maps each spinner index back into these to get
	 * the r_key, and getdata treats any list that is still null as data still loading.
	 */
	private ArrayList<Price> arrayQuanzhi;
	private ArrayList<Price> arrayexprience;
	private ArrayList<Price> arrayEducation;
	private ArrayList<Price> arrayPosition;
	/**
	 * Display labels built from each list's r_value in the same order, so a spinner position and a
	 * list index refer to the same Price.
	 */
	private String[] msend = null;
	private String[] zhiwei = null;
	private String[] xueli = null;
	private String[] jingyan = null;

	private ImageView back;
	private RelativeLayout submit;
	private EditText title_et;
	private EditText yuexin_et;
	private EditText renshu_et;

	private EditText companyname_et;
	private EditText sphone_et;
	private EditText companyaddress_et;
	private EditText acompanyaddress_et;
	private EditText contact_et;
	private EditText scompanyaddress_et;
	private EditText phone_et;
	private ScrollView ScrollView;
	/**
	 * Selected spinner positions, written by the listeners in setListener. They start at 0 and are
	 * used as indices into the matching Price lists when posting.
	 */
	private int jingyanString;
	private int msendString;
	private int xueliString;
	private int zhiweiString;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_publish_topic_invite;
	}

	@Override
	protected void initView() {
		ScrollView =(android.widget.ScrollView) findViewById(R.id.ScrollView);
		submit=(RelativeLayout) findViewById(R.id.submit);
		title_et=(EditText) findViewById(R.id.title_et);
		yuexin_et=(EditText) findViewById(R.id.yuexin_et);
		renshu_et=(EditText) findViewById(R.id.renshu_et);

		companyname_et=(EditText) findViewById(R.id.companyname_et);
		companyaddress_et=(EditText) findViewById(R.id.companyaddress_et);
		scompanyaddress_et=(EditText) findViewById(R.id.scompanyaddress_et);
		acompanyaddress_et=(EditText) findViewById(R.id.acompanyaddress_et);

		contact_et=(EditText) findViewById(R.id.contact_et);
		sphone_et=(EditText) findViewById(R.id.sphone_et);
		phone_et=(EditText) findViewById(R.id.phone_et);

		back=(ImageView) findViewById(R.id.back);
		// The same "mid" preference file supplies the user id sent with the post, which defaults
		// to 0 when no id is stored.
		preferences = getSharedPreferences("mid", Context.MODE_PRIVATE);

		target_qz = (Spinner)findViewById(R.id.spinner1);
		target_zw = (Spinner)findViewById(R.id.spinner2);
		target_xl = (Spinner)findViewById(R.id.spinner3);
		target_jy = (Spinner)findViewById(R.id.spinner4);
		// Puts the form at its top when the screen is built.
		ScrollView.smoothScrollTo(0, 0);
	}

	@Override
	protected void setListener() {
		// Each listener stores only the position and nothing is sent until submit.
		// onNothingSelected leaves the last stored position in place.
		target_jy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				jingyanString=arg2;

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		target_qz.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				msendString=arg2;

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		target_xl.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				xueliString=arg2;

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		target_zw.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				zhiweiString=arg2;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});


		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		// Submit goes through getdata, which sends nothing unless every check passes.
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				getdata();
			}
		});
	}

	@Override
	protected void initData() {
		// The four loads are started back to back and may finish in any order. Each fills only its
		// own list and spinner, so no load depends on another.
		setpositonInfo();
		seteducationInfo();
		setexperienceInfo();
		setquanzhiInfo();


	}
		/**
		 * 工作经验
		 */
	private void setexperienceInfo() {
		// callData sends the request with an empty parameter map and returns the string from
		// nc.connect; showData receives the reply as a LocalUsedAlls.
		new OptData<LocalUsedAlls>(this).readData(new QueryData<LocalUsedAlls>() {
			@Override
			public String callData() {
				HttpNetRequest nc = new HttpNetRequest();

				HashMap<String, Object> values = new HashMap<String, Object>();

				return nc.connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=experienceInfo", values);
			}
			@Override
			public void showData(LocalUsedAlls t) {
				// A null reply, null data or null list leaves the spinner without an adapter and
				// arrayexprience null, which later holds getdata at its loading message.
				if (t != null && t.getData()!=null&&t.getData().getExperience()!=null) {
					int experiencenum=t.getData().getExperience().size();
					arrayexprience = t.getData().getExperience();
					jingyan = new String[experiencenum];
					// For example, three entries with r_values A, B and C give labels [A, B, C].
					// Choosing B sets the stored index to 1, and submission sends the r_key of
					// entry 1.
					for(int i=0;i<experiencenum;i++){
						jingyan[i]=t.getData().getExperience().get(i).getR_value();
					}

					adapter_jy = new ArrayAdapter<CharSequence>(FabuZhaopingActivity.this, R.layout.spinner_item,jingyan);
						adapter_jy.setDropDownViewResource(R.layout.list_item);
						target_jy.setAdapter(adapter_jy);

				}
			}

		}, LocalUsedAlls.class);
	}
		/**
		 * 教育经历
		 */
	private void seteducationInfo() {
		new OptData<LocalUsedAlls>(this).readData(new QueryData<LocalUsedAlls>() {
			@Override
			public String callData() {
				HttpNetRequest nc = new HttpNetRequest();

				HashMap<String, Object> values = new HashMap<String, Object>();

				return nc.connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=educationInfo", values);
			}
			@Override
			public void showData(LocalUsedAlls t) {
				// Same shape as the experience load: on success it fills arrayEducation and the
				// labels for target_xl, otherwise it leaves both unset.
				if (t != null && t.getData()!=null&&t.getData().getEducation()!=null) {
					int educationnum=t.getData().getEducation().size();
					arrayEducation = t.getData().getEducation();
					xueli = new String[educationnum];
					for(int i=0;i<educationnum;i++){
						xueli[i]=t.getData().getEducation().get(i).getR_value();
					}
					
					adapter_xl = new ArrayAdapter<CharSequence>(FabuZhaopingActivity.this, R.layout.spinner_item,
							xueli);
									adapter_xl.setDropDownViewResource(R.layout.list_item);
									target_xl.setAdapter(adapter_xl);

				}
			}

		}, LocalUsedAlls.class);
	}
	/**
	 * 职位
	 */
	private void setpositonInfo() {
		new OptData<LocalUsedAlls>(this).readData(new QueryData<LocalUsedAlls>() {
			@Override
			public String callData() {
				HttpNetRequest nc = new HttpNetRequest();

				HashMap<String, Object> values = new HashMap<String, Object>();

				return nc.connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=positonInfo", values);
			}
			@Override
			public void showData(LocalUsedAlls t) {
				// Positions come from getPositon() and fill arrayPosition and the labels for
				// target_zw.
				if (t != null && t.getData()!=null&&t.getData().getPositon()!=null) {
					int positionnum=t.getData().getPositon().size();
					arrayPosition = t.getData().getPositon();
					zhiwei = new String[positionnum];
					for(int i=0;i<positionnum;i++){
						zhiwei[i]=t.getData().getPositon().get(i).getR_value();
					}

					adapter_zw = new ArrayAdapter<CharSequence>(FabuZhaopingActivity.this, R.layout.spinner_item,
							zhiwei);
									adapter_zw.setDropDownViewResource(R.layout.list_item);
									target_zw.setAdapter(adapter_zw);

				}
			}

		}, LocalUsedAlls.class);
	}
	/**
	 * 全职
	 */
	private void setquanzhiInfo() {
		// Only this load shows the waiting dialog, and only its showData hides it, so the dialog
		// follows this request alone and not the other three.
		showWaiting1();
		new OptData<LocalUsedAlls>(this).readData(new QueryData<LocalUsedAlls>() {
			@Override
			public String callData() {
				HttpNetRequest nc = new HttpNetRequest();

				HashMap<String, Object> values = new HashMap<String, Object>();

				return nc.connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=quanzhiInfo", values);
			}
			@Override
			public void showData(LocalUsedAlls t) {
				// Hidden before the null check so the dialog closes even when the reply is
				// unusable.
				hideDialog();
				if (t != null && t.getData()!=null&&t.getData().getQuanzhi()!=null) {
					int quanzhinum=t.getData().getQuanzhi().size();
					arrayQuanzhi = t.getData().getQuanzhi();
					msend = new String[quanzhinum];
					for(int i=0;i<quanzhinum;i++){
						msend[i]=t.getData().getQuanzhi().get(i).getR_value();
					}

					adapter_qz = new ArrayAdapter<CharSequence>(FabuZhaopingActivity.this, R.layout.spinner_item,
							msend);
					adapter_qz.setDropDownViewResource(R.layout.list_item);
					target_qz.setAdapter(adapter_qz);

				}
			}

		}, LocalUsedAlls.class);
	}

	
	public void getdata(){
		// Checks run in sequence and only the first failure shows a toast. For example, a
		// 5-character title stops at the at-least-6 message and nothing further is checked.
		// Lengths are String lengths: titles must be 6 to 20, company names 1 to 10, addresses 1
		// to 20 and descriptions 1 to 100. The salary, count, job description, phone and email
		// only need to be non-empty, and the contact needs at least 2.
		if(title_et.getText().toString().length()<6){
			ShowUtil.showToast(TAG, "标题至少6个字");
		}else if(title_et.getText().toString().length()>20){
			ShowUtil.showToast(TAG, "标题最多20个字");
		}
		else if(yuexin_et.getText().toString().equals("")){
			ShowUtil.showToast(TAG, "请填写月薪");
		}else if(renshu_et.getText().toString().equals("")){
			ShowUtil.showToast(TAG, "请填写招聘人数");
		}
		else if(companyname_et.getText().toString().length()<1){
			if(companyname_et.getText().toString().equals("")){
				ShowUtil.showToast(TAG, "请填写公司名称");
			}else{
				ShowUtil.showToast(TAG, "公司名称至少1个字");
			}
		}else if(companyname_et.getText().toString().length()>10){
			ShowUtil.showToast(TAG, "公司名称至多10个字");
		}
		else if(companyaddress_et.getText().toString().length()<1){
			if(companyaddress_et.getText().toString().equals("")){
				ShowUtil.showToast(TAG, "请填写公司地址");
			}else{
				ShowUtil.showToast(TAG, "公司地址至少1个字");
			}
		}else if(companyaddress_et.getText().toString().length()>20){
			ShowUtil.showToast(TAG, "公司地址至多20个字");
		}
		else if(scompanyaddress_et.getText().toString().length()<1){
			if(scompanyaddress_et.getText().toString().equals("")){
				ShowUtil.showToast(TAG, "请填写公司描述");
			}else{
				ShowUtil.showToast(TAG, "公司描述至少1个字");
			}
		}else if(scompanyaddress_et.getText().toString().length()>100){
			ShowUtil.showToast(TAG, "公司描述至多100个字");
		}
		else if(acompanyaddress_et.getText().toString().equals("")){
			ShowUtil.showToast(TAG, "请填写职位描述");
		}
		else if(contact_et.getText().toString().length()<2){
			ShowUtil.showToast(TAG, "联系人至少2个字");
		}
		else if(sphone_et.getText().toString().equals("")){
			ShowUtil.showToast(TAG, "请输入联系电话");
		}
		else if(phone_et.getText().toString().equals("")){
			ShowUtil.showToast(TAG, "请输入邮箱");
		}
		else if(arrayQuanzhi==null||arrayPosition==null||arrayexprience==null||arrayEducation==null){
			ShowUtil.showToast(TAG, "数据加载中，请稍后");
		}else {

			// The waiting dialog stays up until showData hides it.
			showWaiting1();
			
			new OptData<ResultBean>(this).readData(new QueryData<ResultBean>() {
				@Override
				public String callData() {
					Map<String, Object> values = new HashMap<String, Object>();
					// The map is filled inside callData, so it reads the field text and stored
					// indices as they are when callData runs.
					values.put("input_userid", preferences.getInt("mid",0));//我的id
					// Spinners show r_value labels, but the server receives r_key, looked up at
					// the stored index in the matching list.
					values.put("input_permanent", arrayQuanzhi.get(msendString).getR_key());//全职
					values.put("input_position",arrayPosition.get(zhiweiString).getR_key());//职位
					values.put("input_title", title_et.getText().toString());//标题
					values.put("input_salary", yuexin_et.getText().toString());//月薪
					values.put("input_number", renshu_et.getText().toString());//招聘人数
					values.put("input_experience", arrayexprience.get(jingyanString).getR_key());//工作经验
					values.put("input_company", companyname_et.getText().toString());//公司名称
					values.put("input_workplace", companyaddress_et.getText().toString());//公司地址
					values.put("input_compinfo", scompanyaddress_et.getText().toString());//公司描述
					values.put("input_recruitcontext", acompanyaddress_et.getText().toString());//职位描述
					values.put("input_linkman", contact_et.getText().toString());//联系人
					values.put("input_telephone", sphone_et.getText().toString());//联系电话
					values.put("input_email", phone_et.getText().toString());//邮箱
					values.put("input_education", arrayEducation.get(xueliString).getR_key());//最低学历
					
					HttpNetRequest nc = new HttpNetRequest();
					
					return nc.connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=pubRecruit", values);
				}

				@Override
				public void showData(ResultBean t) {
					// Hides the dialog first. A null reply or null data then ends with no message
					// and the form still open.
					hideDialog();
					if (t != null && t.getData()!=null) {
						// Any result above zero counts as success and closes the screen. Zero or
						// less keeps the form open so the user can edit and submit again.
						if(t.getData().getResult() > 0){
							ShowUtil.showToast(TAG, "提交成功");
							finish();
						}else{
							ShowUtil.showToast(TAG, "提交失败,请完善内容");
						}
					}
				}

			}, ResultBean.class);

		}
	}
}
