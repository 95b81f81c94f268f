/*
 * Builds and submits a form for publishing a second-hand item listing, made of text fields, three
 * option spinners and a photo grid. Spinner options come from lists cached in Datas, or from a
 * server request that also fills that cache. The grid's last cell is an "add" placeholder. Tapping
 * a cell records its index and opens the photo source panel, and a gallery or camera result is
 * compressed into a JPEG under PHOTO_DIR and stored at that index. On submit the fields are
 * validated, spinner indices are mapped to server keys, and the form plus every file in files goes
 * to UploadNet.net; a positive result closes the screen.
 */
package com.renlator.fabu;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.http.UploadNet;
import com.ab.util.AbFileUtil;
import com.ab.util.AbImageUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.Url.Datas;
import com.renlator.Url.Url;
import com.renlator.fabu.adapter.AddPictureAdapter;
import com.renlator.inyanan.R;
import com.renlator.local.used.bean.LocalUsedAlls;
import com.renlator.local.used.bean.Price;
import com.renlator.mine.bean.ImageCompressor;
import com.renlator.mine.bean.ResultBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @ClassName: FabuErshouActivity
 * @Package com.renlator.fabu 
 * @Description: 二手闲置发布
 */
public class FabuErshouActivity extends BaseActivity
{

	private TextView photos, takephoto, tv_sub, diss;
	private RelativeLayout phone;
	/**
	 * Set to 1 by the long-click delete so that the item click delivered after that long press is
	 * consumed and resets it to 0, instead of opening the photo panel.
	 */
	protected int input;
	private File mCurrentPhotoFile;
	private GridView gv_photo;
	// 选择
	private Spinner target_cg, target_type, target_old;
	private ArrayAdapter<CharSequence> adapter_cg, adapter_type, adapter_old;
	private EditText et_title, et_price, et_miaoshu, et_name, et_phone;
	private ImageView back;
	private SharedPreferences preferences;
	// 添加图片|
	private AddPictureAdapter<Bitmap> addPictureAdapter;
	/**
	 * One compressed JPEG per filled grid cell, kept at the same indices as the adapter's
	 * pictures; the trailing add cell has no entry.
	 */
	private ArrayList<File> files;
	/**
	 * In this class the list only ever holds one element, at index 0, which is reset to the
	 * add_img placeholder before it is handed to the adapter.
	 */
	private ArrayList<Bitmap> bitmaps;
	// 闲置
	private ArrayList<Price> item, item_sell, item_goods, newold;

	/**
	 * Indices of the current selections in target_cg, target_type and target_old; at upload they
	 * index Datas.localusedsell, Datas.localusedgoodsrray and newold, and they stay 0 until a
	 * selection event arrives.
	 */
	private int outbutkey, typekey, oldskey;
	// 相片保存的地方
	private File PHOTO_DIR = null;

	/**
	 * Grid index of the last tapped cell; onActivityResult writes the new picture there and
	 * appends when it equals getCount() - 1, the add cell.
	 */
	private int position = 0;

	/**
	 * Display strings for the spinners; an entry whose s_value is null is left null in the array.
	 */
	private String[] outbuyke = null;
	private String[] olds = null;
	private String[] types = null;

	private Activity TAG = FabuErshouActivity.this;
	// *****************request param***************************************
	private static final int PHOTO_PICKED_WITH_DATA = 3021;
	// 拍摄图片
	private static final int CAMERA_WITH_DATA = 3023;
	/**
	 * Declared alongside the other request codes; neither doTakePhoto nor the gallery picker uses
	 * it.
	 */
	private static final int CAMERA_CROP_DATA = 3022;
	/**
	 * Timestamp-based name given to the camera output file, for example 1700000000000.jpg.
	 */
	private String mFileName;

	@Override
	protected void initView()
	{
		item = new ArrayList<Price>();
		tv_sub = (TextView) findViewById(R.id.tv_sub);
		gv_photo = (GridView) findViewById(R.id.gv_photo);
		phone = (RelativeLayout) findViewById(R.id.phone);
		photos = (TextView) findViewById(R.id.photos);
		diss = (TextView) findViewById(R.id.diss);
		takephoto = (TextView) findViewById(R.id.takephoto);
		et_title = (EditText) findViewById(R.id.et_title);
		et_price = (EditText) findViewById(R.id.et_price);
		et_miaoshu = (EditText) findViewById(R.id.et_miaoshu);
		et_name = (EditText) findViewById(R.id.et_name);
		et_phone = (EditText) findViewById(R.id.et_phone);
		preferences = getSharedPreferences("mid", Context.MODE_PRIVATE);
		back = (ImageView) findViewById(R.id.back);
		target_cg = (Spinner) findViewById(R.id.spinner1);
		target_type = (Spinner) findViewById(R.id.spinner2);
		target_old = (Spinner) findViewById(R.id.spinner3);

		// A cached sell list fills target_cg directly; otherwise setPriData fetches all lists.
		// When both cached lists are null, the two else branches issue that request twice.
		if (Datas.localusedsell != null)
		{
			int usednum = Datas.localusedsell.size();
			outbuyke = new String[usednum];
			for (int i = 0; i < usednum; i++)
			{
				if (Datas.localusedsell.get(i).getS_value() != null)
				{
					outbuyke[i] = Datas.localusedsell.get(i).getS_value();

				}
			}
			adapter_cg = new ArrayAdapter<CharSequence>(this, R.layout.spinner_item, outbuyke);
			adapter_cg.setDropDownViewResource(R.layout.spinner_item);
			target_cg.setAdapter(adapter_cg);
		} else
		{
			setPriData();
		}
		if (Datas.localusedgoodsrray != null)
		{
			int goodsnum = Datas.localusedgoodsrray.size();
			types = new String[goodsnum];
			for (int i = 0; i < goodsnum; i++)
			{
				if (Datas.localusedgoodsrray.get(i).getS_value() != null)
				{
					types[i] = Datas.localusedgoodsrray.get(i).getS_value();

				}
			}
			adapter_type = new ArrayAdapter<CharSequence>(this, R.layout.spinner_item, types);
			adapter_type.setDropDownViewResource(R.layout.spinner_item);
			target_type.setAdapter(adapter_type);
		} else
		{
			setPriData();
		}

		// The condition options are never cached in Datas, so they are fetched on every opening,
		// and newold stays null until that request succeeds.
		setoldsfabu();

		// 添加图片|
		addPictureAdapter = new AddPictureAdapter<Bitmap>(TAG);
		gv_photo.setAdapter(addPictureAdapter);

		// 创建文件夹
		File fileRoot = Environment.getExternalStorageDirectory();
		File dirFile = new File(fileRoot.getAbsolutePath() + AbFileUtil.getImageDownFullDir());
		if (!dirFile.exists())
		{
			dirFile.mkdirs();
		}
		String photo_dir = dirFile.getPath();

		// 判断是否有内存卡.
		if (AbStrUtil.isEmpty(photo_dir))
		{
			AbToastUtil.showToast(this, "请放入内存卡");
		} else
		{
			PHOTO_DIR = dirFile;// 将路径保存全局变量
		}
		// Starts with no files and a single placeholder bitmap, so the grid first shows only the
		// add cell.
		if (files == null)
		{
			files = new ArrayList<File>();
		} else
		{
			files.clear();
		}

		if (bitmaps == null)
		{
			bitmaps = new ArrayList<Bitmap>();
		}
		if (bitmaps.size() == 0)
			bitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.add_img));
		addPictureAdapter.setData(bitmaps);
		setListViewHeights(gv_photo, 3);
	}

	/**
	 * readData takes the response string from callData, and a LocalUsedAlls result is delivered to
	 * showData, which fills newold, olds and the condition spinner when the newold list is
	 * present.
	 */
	private void setoldsfabu()
	{
		new OptData<LocalUsedAlls>(this).readData(new QueryData<LocalUsedAlls>()
		{

			@Override
			public String callData()
			{
				HttpNetRequest nc = new HttpNetRequest();
				HashMap<String, Object> values = new HashMap<String, Object>();
				return nc.connect(Url.URL_OLDS, values);
			}

			@Override
			public void showData(LocalUsedAlls source)
			{
				if (source != null && source.getData() != null && source.getData().getNewold() != null)
				{
					newold = source.getData().getNewold();
					olds = new String[source.getData().getNewold().size()];
					for (int i = 0; i < source.getData().getNewold().size(); i++)
					{
						olds[i] = source.getData().getNewold().get(i).getS_value();
					}
					adapter_old = new ArrayAdapter<CharSequence>(FabuErshouActivity.this, R.layout.spinner_item, olds);
					adapter_old.setDropDownViewResource(R.layout.spinner_item);
					target_old.setAdapter(adapter_old);
				}
			}
		}, LocalUsedAlls.class);
	}

	/**
	 * One request returns the price, goods and outbuy lists. Goods and outbuy are only processed
	 * when the price list is non-null. Each list is stored in Datas so later openings can skip the
	 * request, and the type and sale spinners are rebuilt from it.
	 */
	private void setPriData()
	{
		new OptData<LocalUsedAlls>(this).readData(new QueryData<LocalUsedAlls>()
		{

			@Override
			public void showData(LocalUsedAlls source)
			{
				if (source != null && source.getData() != null && source.getData().getPrice() != null)
				{
					item = source.getData().getPrice();

					Datas.localusedprirray = item;

					ArrayList<Price> localusedprirray = Datas.localusedprirray;

					if (source != null && source.getData() != null && source.getData().getGoods() != null)
					{
						item_goods = source.getData().getGoods();

						Datas.localusedgoodsrray = item_goods;
						if (Datas.localusedgoodsrray != null)
						{
							int goodsnum = Datas.localusedgoodsrray.size();
							types = new String[goodsnum];
							for (int i = 0; i < goodsnum; i++)
							{
								if (Datas.localusedgoodsrray.get(i).getS_value() != null)
								{
									types[i] = Datas.localusedgoodsrray.get(i).getS_value();

								}
							}
							adapter_type = new ArrayAdapter<CharSequence>(FabuErshouActivity.this,
									R.layout.spinner_item, types);
							adapter_type.setDropDownViewResource(R.layout.spinner_item);
							target_type.setAdapter(adapter_type);
						}
					}
					if (source != null && source.getData() != null && source.getData().getOutbuy() != null)
					{
						item_sell = source.getData().getOutbuy();

						Datas.localusedsell = item_sell;
						if (Datas.localusedsell != null)
						{
							int usednum = Datas.localusedsell.size();
							outbuyke = new String[usednum];
							for (int i = 0; i < usednum; i++)
							{
								if (Datas.localusedsell.get(i).getS_value() != null)
								{
									outbuyke[i] = Datas.localusedsell.get(i).getS_value();

								}
							}
							adapter_cg = new ArrayAdapter<CharSequence>(FabuErshouActivity.this, R.layout.spinner_item,
									outbuyke);
							adapter_cg.setDropDownViewResource(R.layout.spinner_item);
							target_cg.setAdapter(adapter_cg);
						}
					}

				}
			}

			@Override
			public String callData()
			{
				HashMap<String, Object> values = new HashMap<String, Object>();
				return new HttpNetRequest().connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=sedhKeyValue", values);
			}
		}, LocalUsedAlls.class);
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.aty_ershou_fbht;
	}

	@Override
	protected void setListener()
	{
		// Each spinner listener only records the selected index; getdata turns it into a key at
		// submit time.
		target_cg.setOnItemSelectedListener(new OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3)
			{
				outbutkey = arg2;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0)
			{

			}
		});
		target_old.setOnItemSelectedListener(new OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3)
			{
				oldskey = arg2;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0)
			{

			}
		});
		target_type.setOnItemSelectedListener(new OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3)
			{
				typekey = arg2;

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0)
			{

			}
		});

		tv_sub.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				getdata();
			}
		});
		diss.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				phone.setVisibility(View.GONE);
			}
		});
		takephoto.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				phone.setVisibility(View.GONE);
				doPickPhotoAction();
			}
		});

		photos.setOnClickListener(new OnClickListener()
		{
			public void onClick(android.view.View v)
			{
				phone.setVisibility(View.GONE);
				try
				{
					Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
					intent.setType("image/*");
					startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
				} catch (ActivityNotFoundException e)
				{
					AbToastUtil.showToast(TAG, "未找到图片");
				}

			}
		});

		// A tap on any cell, the add cell included, records its index for onActivityResult and
		// shows the panel with the camera and gallery choices.
		gv_photo.setOnItemClickListener(new OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				FabuErshouActivity.this.position = position;
				if (input == 1)
				{
					input = 0;
				} else
				{
					phone.setVisibility(View.VISIBLE);
				}
			}
		});
		phone.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				phone.setVisibility(View.GONE);
			}
		});
		// Only filled cells can be removed: with two photos plus the add cell, getCount() is 3, so
		// positions 0 and 1 are deleted and position 2 is ignored. files loses the same index to
		// stay aligned. Returning false lets the click that follows reach onItemClick, which input
		// == 1 suppresses.
		gv_photo.setOnItemLongClickListener(new OnItemLongClickListener()
		{

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
			{
				if (position < addPictureAdapter.getCount() - 1)
				{
					addPictureAdapter.removeById(position);
					files.remove(position);
					input = 1;
				}
				return false;
			}
		});
		back.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				finish();
			}
		});
	}

	@Override
	protected void initData()
	{

	}

	// 拍摄照片
	@Override
	protected void doTakePhoto()
	{

		// EXTRA_OUTPUT makes the camera write the full image to mCurrentPhotoFile, which the
		// CAMERA_WITH_DATA branch reads back from that path.
		try
		{
			mFileName = System.currentTimeMillis() + ".jpg";
			mCurrentPhotoFile = new File(PHOTO_DIR, mFileName);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
			startActivityForResult(intent, CAMERA_WITH_DATA);
		} catch (Exception e)
		{
			e.fillInStackTrace();
			AbToastUtil.showToast(TAG, "没有找到图片");
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent mIntent)
	{
		// Cancelled or failed results leave the grid and files unchanged.
		if (resultCode != RESULT_OK)
		{
			return;
		}
		switch (requestCode)
		{

		case PHOTO_PICKED_WITH_DATA:
			// 相册中选择图片

			Uri uri = mIntent.getData();
			// getPath is inherited; an empty path is reported as missing storage.
			String currentFilePath = getPath(uri);
			if (!AbStrUtil.isEmpty(currentFilePath))
			{
				BitmapFactory.Options options = new BitmapFactory.Options();
				// inSampleSize 2 halves each dimension, so a 4000x3000 image decodes as 2000x1500,
				// a quarter of the pixels.
				options.inSampleSize = 2;

				Bitmap mynewbitmap = BitmapFactory.decodeFile(currentFilePath, options);
				// Gallery pictures are copied into a new timestamp-named file in PHOTO_DIR, so the
				// upload never points at the source image.
				File fileuri = new File(PHOTO_DIR, System.currentTimeMillis() + ".jpg");
				Bitmap bitmap = AbImageUtil.scaleImg(mynewbitmap, 1);
				if (fileuri.canRead())
				{
					fileuri.delete();
				}
				ImageCompressor.compressBmpToFile(bitmap, fileuri);

				bitmaps.set(0, mynewbitmap);

				// Replace or append: with two photos and the add cell, count is 3. Position 1
				// replaces that photo and its file, while position 2 appends a file, fills the add
				// cell and resets the placeholder so a new add cell follows.
				if (position < addPictureAdapter.getCount() - 1)
				{
					addPictureAdapter.setT(position, bitmap);
					files.set(position, fileuri);
					addPictureAdapter.notifyDataSetChanged();
				} else
				{
					files.add(fileuri);

					addPictureAdapter.setT(position, bitmap);

					bitmaps.set(0, BitmapFactory.decodeResource(getResources(), R.drawable.add_img));

					addPictureAdapter.setData(bitmaps);

					setListViewHeights(gv_photo, 3);
				}
			} else
			{
				AbToastUtil.showToast(TAG, "内存卡不存在");
			}

			break;

		case CAMERA_WITH_DATA:

			// mCurrentPhotoFile is null when doTakePhoto did not set it in this activity instance,
			// so there is no path to read.
			if (mCurrentPhotoFile == null)
			{
				AbToastUtil.showToast(TAG, "内存卡不存在");
				return;
			} else
			{

				String currentFilePath_c = mCurrentPhotoFile.getPath();
				BitmapFactory.Options sampled = new BitmapFactory.Options();
				sampled.inSampleSize = 2;
				Bitmap mynewbitmap1 = BitmapFactory.decodeFile(currentFilePath_c, sampled);
				bitmaps.set(0, mynewbitmap1);
				// The compressed image overwrites the camera's own file, so files holds the
				// original capture path.
				File fileuri = new File(currentFilePath_c);
				// Camera images are scaled by 0.2 after the half-size decode, while gallery images
				// keep scale 1.
				Bitmap bitmap = AbImageUtil.scaleImg(mynewbitmap1, (float) 0.2);
				if (fileuri.canRead())
				{
					fileuri.delete();
				}
				ImageCompressor.compressBmpToFile(bitmap, fileuri);

				if (position < addPictureAdapter.getCount() - 1)
				{
					addPictureAdapter.setT(position, bitmap);
					files.set(position, fileuri);
					addPictureAdapter.notifyDataSetChanged();
				} else
				{
					files.add(fileuri);

					addPictureAdapter.setT(position, bitmap);

					bitmaps.set(0, BitmapFactory.decodeResource(getResources(), R.drawable.add_img));

					addPictureAdapter.setData(bitmaps);

					setListViewHeights(gv_photo, 3);
				}
			}
			break;
		case CAMERA_CROP_DATA:
			mIntent.getStringExtra("PATH");

			break;
		}
	}

	// 数据上传
	public void getdata()
	{
		// Checks run in order and only the first failure is shown: title length 6 to 20 inclusive,
		// then non-empty price, non-empty description, a contact name of at least 2 characters,
		// and a non-empty phone.
		if (et_title.getText().toString().length() < 6)
		{
			ShowUtil.showToast(TAG, "标题至少6个字");
		} else if (et_title.getText().toString().length() > 20)
		{
			ShowUtil.showToast(TAG, "标题最多20个字");
		} else if (et_price.getText().toString().equals(""))
		{
			ShowUtil.showToast(TAG, "价格不能为空");

		} else if (et_miaoshu.getText().toString().equals(""))
		{
			ShowUtil.showToast(TAG, "描述不能为空");

		} else if (et_name.getText().toString().length() < 2)
		{
			ShowUtil.showToast(TAG, "联系人至少2个字");
		} else if (et_phone.getText().toString().equals(""))
		{
			ShowUtil.showToast(TAG, "联系电话不能为空");
		} else if (Datas.localusedsell == null || Datas.localusedgoodsrray == null || newold == null)
		{
			ShowUtil.showToast(TAG, "数据加载中，请稍后");
		} else
		{
			showWaiting1();
			new OptData<ResultBean>(this).readData(new QueryData<ResultBean>()
			{

				@Override
				public void showData(ResultBean source)
				{
					hideDialog();
					// A null result or null data hides the dialog without any message and keeps
					// the form open.
					if (source != null && source.getData() != null)
					{
						if (source.getData().getResult() > 0)
						{
							ShowUtil.showToast(FabuErshouActivity.this, R.string.publish_success);
							finish();
						} else
						{
							ShowUtil.showToast(FabuErshouActivity.this, R.string.publish_null);
						}
					}
				}

				@Override
				public String callData()
				{
					// attrs and values are paired by index, eleven of each, so adding or
					// reordering a field must change both lists together.
					List<String> attrs = new ArrayList<String>();
					attrs.add("ctrl_bussinecs");
					attrs.add("input_userid");
					attrs.add("input_outbuy");
					attrs.add("input_goodstype");
					attrs.add("input_title");
					attrs.add("input_price");
					attrs.add("input_newold");
					attrs.add("input_desc");
					attrs.add("input_linkman");
					attrs.add("input_tele");
					attrs.add("input_md_input_secondhand");
					List<String> values = new ArrayList<String>();
					values.add("pubSecondhand");
					// Sends 0 as the user id when no "mid" value has been stored.
					values.add(preferences.getInt("mid", 0) + "");
					// The recorded spinner indices pick the s_key of the matching entry, for
					// example outbutkey 1 sends Datas.localusedsell.get(1).getS_key().
					values.add(Datas.localusedsell.get(outbutkey).getS_key());
					values.add(Datas.localusedgoodsrray.get(typekey).getS_key());
					values.add(et_title.getText().toString());
					values.add(et_price.getText().toString());
					values.add(newold.get(oldskey).getS_key());
					values.add(et_miaoshu.getText().toString());
					values.add(et_name.getText().toString());
					values.add(et_phone.getText().toString());
					values.add("upload/secondhand");
					List<String> fileAttrs = new ArrayList<String>();
					// Every file is sent under the same field name, one entry per file; with no
					// photos, both lists are empty.
					for (int i = 0; i < files.size(); i++)
					{
						fileAttrs.add("input_secondhand");
					}
					return UploadNet.net("http://203.0.113.10/inyanans/opt.do", attrs, values, fileAttrs, files);
				}
			}, ResultBean.class);

		}
	}
}
