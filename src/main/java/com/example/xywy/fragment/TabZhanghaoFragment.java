/*
 * Shows the account tab: a header picture chosen by season, and either sign-up/login controls or
 * the logged-in user's nickname and avatar. A logged-in user can replace the avatar. The popup is
 * given MysHandler, which opens the gallery for what 1 or the camera for what 2. onActivityResult
 * builds the upload fields and postdata sends them on a background task, which posts what 3
 * (response body), 4 (empty or "0" reply) or -1 (timeout) back to the same handler. On success the
 * new photo URL is shown and saved in preferences so that onResume shows it later. Over-scroll
 * callbacks stretch the header by shrinking its negative padding.
 */
package com.example.xywy.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.bean.CheckImgBean;
import com.example.utils.DataUtils;
import com.example.utils.MD5;
import com.example.xywy.OverScrollView;
import com.example.xywy.XywyAppliction;
import com.example.xywy.activity.InformSign;
import com.example.xywy.activity.LoginActivity;
import com.example.xywy.activity.SignActivity;
import com.example.xywy.activity.person.AboutActivity;
import com.example.xywy.activity.person.ChangePassword;
import com.example.xywy.activity.person.FeedbackActivity;
import com.example.xywy.base.BaseFragment;
import com.example.xywy.base.SharedPreferencesHelper;
import com.example.xywy.entity.LoginResultEntity;
import com.example.xywy.entity.Photo;
import com.example.xywy.lw.BitmapUtil;
import com.example.xywy.lw.MyHttpRequest;
import com.example.xywy.lw.MyPost;
import com.example.xywy.view.CircleImageView;
import com.example.xywy_xcc.R;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeoutException;

import org.apache.http.message.BasicNameValuePair;

/**
 * 个人中心页面
 */
public class TabZhanghaoFragment extends BaseFragment implements
		View.OnClickListener, OverScrollView.OverScrollListener, OverScrollView.OverScrollTinyListener {
	private ImageView mBackgroundImageView = null;
	/**
	 * Resting padding of the header image on its left, right and bottom sides. scrollDistance
	 * moves it toward 0 while the view is pulled, and scrollLoosen restores it.
	 */
	private final static int PADDING = -100;
	private ScrollView mScrollView = null;
	private ImageLoader im = ImageLoader.getInstance();
	/**
	 * Local path of the last image accepted for upload. The alert's OK button clears it.
	 */
	private String picPath = null;
	private QuesPopupwindow popup;
	View v;
	/**
	 * Receives both the popup's source choice and postdata's upload result. It is created in
	 * initView with the no-arg Handler constructor, so it runs on the thread that inflated the
	 * view.
	 */
	private MysHandler handler;
	private BitmapUtil bitmapUtil;
	private static final String TAG = "uploadImage";
	/**
	 * Only destoryImage touches it, recycling it and setting it back to null before a camera
	 * capture.
	 */
	private Bitmap photo = null;
	private LoginResultEntity loginresultentity;
	private MyPost mypost;
	private SharedPreferencesHelper sharedpreference;
	private RelativeLayout change;
	/**
	 * Holds one "__FILES__" pair whose value is the local image path. It is rebuilt for every
	 * upload.
	 */
	private List<BasicNameValuePair> files;
	private LinearLayout sign_logn;
	private CircleImageView Iimage_person;
	private TextView Tadvise, Tadvise_2;
	private Button Bsign_in, Blogn_in, Bexit;// 两种状态的注册和登陆
	private RelativeLayout LAbout, inform_bysto;
	private RelativeLayout Lfeedback;
	private RelativeLayout relate;
	private LinearLayout three_resume;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	/**
	 * Target file for the camera. It is kept in a field because the camera result (request 3)
	 * reads it back instead of reading the returned intent.
	 */
	private File file;
	/**
	 * Resolved once per instance from the external storage root plus "/yhthz". takeFromCamera
	 * creates the folder on demand.
	 */
	private String saveDir = Environment.getExternalStorageDirectory().getPath()
			+ "/yhthz";
private OverScrollView scrollView;
private ImageView IHeaderImage;

	public TabZhanghaoFragment(XywyAppliction application) {
		super(application);
	}

	/**
	 * Android re-creates fragments through a public no-argument constructor, so this one must stay
	 * even though it sets no application.
	 */
	public TabZhanghaoFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent means the root's layout parameters from XML are not applied
		// against the container.
		v = inflater.inflate(R.layout.activity_zhanghao, null);
		bitmapUtil = new BitmapUtil();
		// initView looks up every view inside v, so v must be assigned first.
		initView();
		return v;
	}

	protected void initView() {
		scrollView = (OverScrollView) v.findViewById(R.id.layout);
		IHeaderImage = (ImageView) v.findViewById(R.id.image);
		// The handler must exist before the popup because the popup is constructed with it.
		handler = new MysHandler();
		popup = new QuesPopupwindow(getActivity(), handler);
		popup.setTitle("请选择图片来源");
		popup.setTouchable(true);
		popup.setFocusable(true);
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setOutsideTouchable(true);
		loginresultentity = new LoginResultEntity();
		mypost = new MyPost();
		sign_logn = (LinearLayout)v.findViewById(R.id.sign_logn);
		Iimage_person = (CircleImageView) v.findViewById(R.id.image_person);
		Tadvise = (TextView) v.findViewById(R.id.advise);
		Tadvise_2 = (TextView)v.findViewById(R.id.advise_2);
		Bsign_in = (Button) v.findViewById(R.id.sign_in);
		Blogn_in = (Button) v.findViewById(R.id.logn_in);
		LAbout = (RelativeLayout) v.findViewById(R.id.about);
		Lfeedback = (RelativeLayout) v.findViewById(R.id.feedback);
		three_resume = (LinearLayout) v.findViewById(R.id.three_resume);
		inform_bysto = (RelativeLayout) v.findViewById(R.id.inform_bysto);
		change = (RelativeLayout)v.findViewById(R.id.changeRL);
		relate = (RelativeLayout)v.findViewById(R.id.relate);
		v.findViewById(R.id.esti).setOnClickListener(this);
		v.findViewById(R.id.checkrenew).setOnClickListener(this);
		Bexit = (Button) v.findViewById(R.id.exit);
		Iimage_person.setOnClickListener(this);
		inform_bysto.setOnClickListener(this);
		change.setOnClickListener(this);
		relate.setOnClickListener(this);
		Lfeedback.setOnClickListener(this);
		Bsign_in.setOnClickListener(this);
		Blogn_in.setOnClickListener(this);
		LAbout.setOnClickListener(this);
		Bexit.setOnClickListener(this);
		scrollView.setOverScrollListener(this);
		scrollView.setOverScrollTinyListener(this);
		// Puts the header into its resting padding state before any scroll event arrives.
		scrollLoosen();
		// onResume and onClick both read this helper. onCreateView, and so initView, runs before
		// them in the fragment lifecycle.
		sharedpreference = new SharedPreferencesHelper(getActivity());
		
		// Picks the header by month, e.g. 4 gives the spring image and 12 the winter one. A value
		// outside 1 to 12 leaves the layout's own image.
		switch(DataUtils.getMonth()){
		case 12:
		case 1:
		case 2:
			IHeaderImage.setImageResource(R.drawable.winter2_zhanghao);
			break;
		case 3:
		case 4:
		case 5:
			IHeaderImage.setImageResource(R.drawable.spring_zhanghao);
			break;
		case 6:
		case 7:
		case 8:
			IHeaderImage.setImageResource(R.drawable.summer_zhanghao);
			break;
		case 9:
		case 10:
		case 11:
			IHeaderImage.setImageResource(R.drawable.autumn_zhanghao);
			break;
		}
	}

	// 照相方法
	private void takeFromCamera() {
		// The folder must exist before createNewFile below, or that call throws IOException.
		File savePath = new File(saveDir);
		if (!savePath.exists()) {
			savePath.mkdirs();
			System.out.println("执行mkdirs");
		}
		// Frees the previous bitmap's pixels before a new capture.
		destoryImage();
		System.out.println("执行DEStoryImage");
		// 判断sd卡是否有效
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// 用当前时间给取得的图片命名
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyyMMddHHmmss");
			Date curDate = new Date(System.currentTimeMillis());
			// The name is the local time down to the second plus ".jpg". Two captures in the same
			// second share one file, and an existing file is reused because createNewFile is
			// skipped.
			String str = formatter.format(curDate);
			file = new File(
					saveDir, str + ".jpg");
			if (!file.exists()) {
				try {
					// An empty file is created so the camera has a target. If creation fails, the
					// method returns and the camera is never launched.
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
					System.out.println("图片创建失败");
					return;
				}
			}
			// 启动intent打开照相程序.
			Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// With EXTRA_OUTPUT the camera writes the full image to this file. That is why case 3
			// checks the file field rather than the result intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));

			// Request code 3 must match case 3 in onActivityResult.
			startActivityForResult(intent, 3);
		}else{
			Toast.makeText(getActivity(), "sd卡无效或者没有插入", Toast.LENGTH_SHORT).show();
			System.out.println("sd卡无效或者没有插入");
		}
	}

	private void destoryImage() {
		if (photo != null) {
			photo.recycle();
			photo = null;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only confirmed results are handled. A cancelled pick or capture falls straight through
		// to super.
		if (resultCode == getActivity().RESULT_OK) {
			switch (requestCode) {
			// 相册
			case 1:
				System.out.println(getActivity().RESULT_OK);
				// 获取照片路径
				Uri uri = data.getData();
				Log.e(TAG, "uri=" + uri);
				try {
					String[] pojo = { MediaStore.Images.Media.DATA };
					// Resolves the content URI to a filesystem path through the DATA column. A
					// null cursor shows the invalid-image alert.
					Cursor cursor = getActivity().managedQuery(uri, pojo,
							null, null, null);
					if (cursor != null) {
						int colunm_index = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						String path = cursor.getString(colunm_index);
						
						
						// compsave runs on the resolved path before the extension test below.
						bitmapUtil.compsave(path);

						// Lowercasing lets names like "A.JPG" or "b.Png" pass the jpg/jpeg/png
						// check. Any other extension goes to alert().
						String type = path.toLowerCase();
						if (type.endsWith("jpg") || type.endsWith("jpeg") || type.endsWith("png")) {
							picPath = path;
							BasicNameValuePair basic = new BasicNameValuePair(
									"__FILES__", picPath);
							files = new ArrayList<BasicNameValuePair>();
							files.add(basic);
							List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
							// uid is the stored "userid", and sign is MD5.KeyMD5 of that same id,
							// so both come from one preference value.
							params.add(new BasicNameValuePair("uid",
									sharedpreference.getString("userid")));
							params.add(new BasicNameValuePair("sign", MD5
									.KeyMD5(sharedpreference
											.getString("userid"))));
							params.add(new BasicNameValuePair("act", "upphoto"));
							// With no network, no dialog is shown and nothing is sent.
							if(isNetwork()){
							showLoadingDialog("上传头像中!请稍等...");
							postdata(params, files);
							}
						} else {
							alert();
						}
					} else {
						alert();
					}
				} catch (Exception e) {
					e.printStackTrace();
					alert();
				}
				break;

			// 照相机
			case 3:
				if (file != null && file.exists()) {
					CheckImgBean.getImgBean().getListImg().add(file.getPath());
					String path = file.getPath();
					// This test is case-sensitive and accepts jpg or png. The file named by
					// takeFromCamera always ends in ".jpg".
					if (path.endsWith("jpg") || path.endsWith("png")) {
						picPath = path;
						bitmapUtil.compsave(path);
						BasicNameValuePair basic = new BasicNameValuePair(
								"__FILES__", picPath);
						files = new ArrayList<BasicNameValuePair>();
						files.add(basic);
						List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
						params.add(new BasicNameValuePair("uid",
								sharedpreference.getString("userid")));
						params.add(new BasicNameValuePair("sign", MD5
								.KeyMD5(sharedpreference.getString("userid"))));
						params.add(new BasicNameValuePair("act", "upphoto"));
						if(isNetwork()){
						showLoadingDialog("上传头像中!请稍等...");
						// CheckImgBean.del() runs only when the upload is actually started.
						CheckImgBean.del();
						postdata(params, files);}
					} else {
						alert();

					}
				}
				break;
			}
		}
		// Called for every request and result code, handled or not.
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void BitmapUtils() {
	}
	public void postdata(final List<BasicNameValuePair> params,
			final List<BasicNameValuePair> files) {
		// The task's Boolean result is always null. The outcome travels only through the Message
		// sent to handler.
		putAsyncTask(new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... args) {

				Message msg = new Message();
				try {
					String s = MyHttpRequest
							.getHttpPostFile(
									"https://api.passport.sample.example/web_oauth/editOauthInfo.php?",
									params, files);
					System.out.println(s + "++++++++++++");
					// A null, empty or "0" reply counts as failure (what 4). For example, a body
					// of "0" gives what 4 with obj "0".
					if (s != null && !s.equals("") && !s.equals("0")) {
						msg.what = 3;
						msg.obj = s;
						
					} else {
						msg.obj = s;
						msg.what = 4;
						System.out.println("网络错误");
					}
				} catch (TimeoutException e) {
					e.printStackTrace();
					msg.what = -1;
				}

				// Posting to the handler moves the result back to its thread, where the dialog and
				// views may be touched.
				handler.sendMessage(msg);
				return null;
			}
		});
	}

	private void alert() {
		new AlertDialog.Builder(getActivity())
				.setTitle("提示")
				.setMessage("您选择的不是有效的图片")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Clearing picPath keeps a rejected selection from being treated
								// as the current avatar path.
								picPath = null;
							}
						}).create().show();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The loader is configured again on every resume: at most 3 threads, a 2 MB
		// frequency-limited memory cache, LIFO order, and 5 s connect and 30 s read timeouts.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getActivity())
				.memoryCacheExtraOptions(480, 800)
				// 扩展内存缓存选项
				.threadPoolSize(3)
				// 设置线程池能够同时容许运行的线程数
				.threadPriority(Thread.NORM_PRIORITY - 2)
				// 设置当前线程的优先级
				.denyCacheImageMultipleSizesInMemory()
				// denyCacheImageMultipleSizesInMemory()被拒绝缓存多个图片的尺寸放到内存.
				.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
				// 该内存缓存有一个大小限制
				.memoryCacheSize(2 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				// 设置图片队列加载的顺序,LIFO,后进先出
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				// 默认图片加载配置,如果在调用时不带参数,图片加载都会使用配置
				.imageDownloader(
						new BaseImageDownloader(getActivity(), 5 * 1000,
								30 * 1000)) // connectTimeout (5 s),
											// readTimeout (30 s)超时时间
				.writeDebugLogs() // 打印调试日志
				.build();
		ImageLoader.getInstance().init(config);
		// 初始化ImageLoader
		imageLoader = ImageLoader.getInstance();
		// This local options hides the field of the same name. The field is set only by a
		// successful upload in MysHandler.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.moren)
				// 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.moren)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.moren)
				// 设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory(true)
				// 设置下载的图片是否缓存在内存中
				.considerExifParams(true)
				// 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				// 设置图片以如何的编码方式显示
				.bitmapConfig(Bitmap.Config.RGB_565)
				// 设置图片的解码类型
				.resetViewBeforeLoading(true)
				// 设置图片在下载前是否重置，复位
				.displayer(new FadeInBitmapDisplayer(100))
				// 是否图片加载好后渐入的动画时间
				.build();
		// isLogin decides the layout. A logged-in user sees the nickname and the stored photo URL,
		// which MysHandler updates after an upload.
		if (sharedpreference.isLogin()) {
			sign_logn.setVisibility(View.GONE);
			three_resume.setVisibility(View.VISIBLE);
			Bexit.setVisibility(View.VISIBLE);
			Tadvise.setText(sharedpreference.getString("nickname"));
			imageLoader.displayImage(sharedpreference.getString("photo"), // 图片链接地址
					Iimage_person, options);
		} else {
			// A null URI makes the loader show the default picture through showImageForEmptyUri.
			imageLoader.displayImage(null, Iimage_person, options);
			Tadvise.setText("您还没有登录，请登录后使用功能~!");
			Tadvise.setTextColor(getResources().getColor(R.color.advise_tx_color));
			Tadvise.setTextSize(16);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.esti:
			Uri uri = Uri.parse("market://details?id="+getActivity().getPackageName());
			Intent intent12 = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(intent12);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(getActivity(), "没有找到应用市场,请安装后重试~", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.image_person:
			// Tapping the avatar opens the image-source popup only when logged in. Otherwise it
			// opens InformSign.
			if (sharedpreference.isLogin()) {
				popup.show();
			} else {
				intent.setClass(getActivity(), InformSign.class);
				startActivity(intent);
			}
			break;
		case R.id.sign_in: // 注册
			intent.setClass(getActivity(), SignActivity.class);
			startActivity(intent);
			break;
		case R.id.logn_in: // 登陆
			intent.setClass(getActivity(), LoginActivity.class);
			startActivity(intent);
			break;
		
			
		case R.id.changeRL:
			intent.setClass(getActivity(), ChangePassword.class);
			startActivity(intent);
			break;
		case R.id.feedback:
			intent.setClass(getActivity(), FeedbackActivity.class);
			startActivity(intent);
			break;
		case R.id.about:
			intent.setClass(getActivity(), AboutActivity.class);
			startActivity(intent);
			break;
		case R.id.exit:
			dialog();
			break;
		}
	}

	class MysHandler extends Handler {
		/**
		 * Message codes: -1 timeout, 1 pick from gallery, 2 take photo, 3 upload reply in obj, 4
		 * rejected upload. The codes are tested in separate ifs, and each message carries one
		 * code.
		 */
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == -1) {
				dismissLoadingDialog();
				showTextToast("连接超时,请稍后重试~");
			}
			if (msg.what == 1) {
				Intent intent = new Intent(Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				// Request code 1 must match the gallery case in onActivityResult.
				startActivityForResult(intent, 1);

			} else if (msg.what == 2) {
				takeFromCamera();

			}
			if (msg.what == 4) {
				dismissLoadingDialog();
				showTextToast("头像修改失败~");
			}
			if (msg.what == 3) {
				dismissLoadingDialog();
				if (msg.obj.toString() != null) {
					try {
						// fastjson maps the reply to Photo. getPhoto is the new image URL and
						// getMsg the text to show. A parse error or a null field falls into the
						// catch and shows the failure toast.
						Photo photo = JSON.parseObject(msg.obj.toString(),
								Photo.class);
						System.out.println(photo);
						// Same loader configuration as in onResume, so the new avatar can be
						// displayed without waiting for a resume.
						ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
								getActivity())
								.memoryCacheExtraOptions(480, 800)
								// 扩展内存缓存选项
								.threadPoolSize(3)
								// 设置线程池能够同时容许运行的线程数
								.threadPriority(Thread.NORM_PRIORITY - 2)
								// 设置当前线程的优先级
								.denyCacheImageMultipleSizesInMemory()
								// denyCacheImageMultipleSizesInMemory()被拒绝缓存多个图片的尺寸放到内存.
								.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
								// 该内存缓存有一个大小限制
								.memoryCacheSize(2 * 1024 * 1024)
								.tasksProcessingOrder(QueueProcessingType.LIFO)
								// 设置图片队列加载的顺序,LIFO,后进先出
								.defaultDisplayImageOptions(DisplayImageOptions
										.createSimple())
								// 默认图片加载配置,如果在调用时不带参数,图片加载都会使用配置
								.imageDownloader(
										new BaseImageDownloader(getActivity(), 5 * 1000,
												30 * 1000)) // connectTimeout (5 s),
															// readTimeout (30 s)超时时间
								.writeDebugLogs() // 打印调试日志
								.build();
						ImageLoader.getInstance().init(config);
						// 初始化ImageLoader
						imageLoader = ImageLoader.getInstance();
						options = new DisplayImageOptions.Builder()
								.showImageOnLoading(R.drawable.moren)
								// 设置图片在下载期间显示的图片
								.showImageForEmptyUri(R.drawable.moren)
								// 设置图片Uri为空或是错误的时候显示的图片
								.showImageOnFail(R.drawable.moren)
								// 设置图片加载/解码过程中错误时候显示的图片
								.cacheInMemory(true)
								// 设置下载的图片是否缓存在内存中
								.considerExifParams(true)
								// 是否考虑JPEG图像EXIF参数（旋转，翻转）
								.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
								// 设置图片以如何的编码方式显示
								.bitmapConfig(Bitmap.Config.RGB_565)
								// 设置图片的解码类型
								.resetViewBeforeLoading(true)
								// 设置图片在下载前是否重置，复位
								.displayer(new FadeInBitmapDisplayer(100))
								// 是否图片加载好后渐入的动画时间
								.build();
						imageLoader.displayImage(photo.getPhoto(), // 图片链接地址
								Iimage_person, options);
						// Saving the URL lets onResume show the new avatar after the fragment
						// comes back.
						sharedpreference.putString("photo", photo.getPhoto());
						showTextToast(photo.getMsg().toString());
					} catch (Exception e) {
						e.printStackTrace();
						showTextToast("头像修改失败~");
					}
					return;
				} else {
					showTextToast("网络异常,请查看网络是否连接");
				}
				
			}

		}

	}

	protected void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("提示");
		builder.setMessage("是否确定退出当前账号?");
		// On "yes" the login screen is started, all preferences are cleared so isLogin is false on
		// the next resume, the logged-out controls are shown, and the loader's caches are emptied
		// before it is destroyed. onResume initialises the loader again.
		builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
				sharedpreference.clear();
				sign_logn.setVisibility(View.VISIBLE);
				three_resume.setVisibility(View.GONE);
				Bexit.setVisibility(View.GONE);
				imageLoader.clearMemoryCache();
				imageLoader.clearDiskCache();
				imageLoader.destroy();
			}
		});
		builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		// 显示
		builder.create().show();

	}

	@Override
	public void scrollDistance(int tinyDistance,int totalDistance) {
	// Acts only while totalDistance is zero or negative, the step is non-zero, and the header's
	// bottom padding is not yet 0. Once the padding reaches 0, further steps are ignored until
	// scrollLoosen resets it.
	if( totalDistance <= 0&&tinyDistance!=0&&(IHeaderImage.getPaddingBottom()!=0))
	{
		// Integer math. For example, total -60 gives -100 + 30 = -70, and total -240 gives 20,
		// which is clamped to 0.
		int padding = PADDING-totalDistance/2;
	 if(padding>0){
		 padding=0;
	 }
		IHeaderImage.setPadding(padding, 0, padding, padding);
	}
	}
	@Override
	public void headerScroll() {
		
	}
	@Override
	public void footerScroll() {
		
	}
	@Override
	public void scrollLoosen() {
		// Restores the resting padding of -100 on the left, right and bottom when the over-scroll
		// is released, and once at start-up from initView.
		IHeaderImage.setPadding(PADDING, 0, PADDING, PADDING);
	}

}
