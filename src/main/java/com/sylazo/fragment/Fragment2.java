/*
 * Shows a tab with a nine-cell grid of category pictures and a search box. The first time the view
 * is created, it fetches home-page data on a worker thread and parses it with Gson into
 * mainResult, then signals myHandler on the fragment's thread. The handler copies the category
 * names into the grid labels, refreshes the adapter, closes the loading dialog and stores the
 * carousel data in GlobalValue. Tapping a cell opens the classify screen with that cell's label
 * and id, and the search button opens the search screen with the typed query.
 */
package com.sylazo.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylazo.bean.MainResult;
import com.sylazo.eb.R;
import com.sylazo.net.api.BaseApi;
import com.sylazo.net.http.HttpRequest;
import com.sylazo.net.http.HttpRequestResult;
import com.sylazo.ui.GoodsClassifyActivity;
import com.sylazo.ui.SearchActivity;
import com.sylazo.ui.dialog.LoadingDialog;
import com.sylazo.utils.GlobalValue;
import com.google.gson.Gson;

public class Fragment2 extends BaseFragment implements View.OnClickListener{
	
	private View layoutView;
	private MainResult mainResult = null;
	private GridView mGridView;
    private Dialog dialog = null;
    private EditText edittext;
    private Button search;
	/**
	 * Puts the index both in the arguments bundle and through setIndex, so it is available either
	 * way.
	 */
	public static BaseFragment newInstance(int index) {

		BaseFragment fg = new Fragment2();
		Bundle bundle = new Bundle();
		bundle.putInt("index", index);
		fg.setArguments(bundle);
		fg.setIndex(index);
		return fg;
	}
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layoutView =  inflater.inflate(R.layout.item2, null);
		initView();
		// mainResult stays null until a response parses to an object, so a view recreated after a
		// successful load skips the request and the loading dialog.
		if(mainResult == null){
			http();
		}
		return layoutView;
	}
	
    /**
     * images, texts and ids are parallel arrays indexed by grid position; for example, cell 3
     * shows search7 and sends id "15".
     */
    private int[] images = {R.drawable.search1, R.drawable.search2, R.drawable.search3,
            R.drawable.search7, R.drawable.search5, R.drawable.search6, R.drawable.search4,
            R.drawable.search8, R.drawable.search9};
    
    /**
     * Labels per cell, overwritten in order by the category names in handler case 1.
     */
    private String[] texts = {"", "", "", "", "", "", "", "", ""};
    
    /**
     * Category ids sent when a cell is tapped; they must stay aligned with images and texts.
     */
    private String[] ids = {"8", "12", "7", "15", "10", "11", "9", "14", "13"};
    
    /**
     * 初始化控件
     */
    private void initView() {
        mGridView = (GridView)layoutView.findViewById(R.id.gridview_search);
        mGridView.setAdapter(imageAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the tapped position, used to pick that cell's label and id.
				Intent intent = new Intent(getActivity(), GoodsClassifyActivity.class);
				intent.putExtra("name",texts[arg2]);
				intent.putExtra("id", ids[arg2]);
				startActivity(intent);
			}
		});
        edittext = (EditText)layoutView.findViewById(R.id.edittext);
        search = (Button)layoutView.findViewById(R.id.search);
        search.setOnClickListener(this);
    }
    
    BaseAdapter imageAdapter = new BaseAdapter() {

        @Override
        public int getCount() {
            // The cell count comes from images, so the grid shows nine cells whether or not data
            // has arrived.
            return images.length;
        }

        @Override
        public Object getItem(int position) {
            return images[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Reuses a recycled cell's child views through its tag instead of looking them up
            // again on every bind.
            Holder holder = null;
            if (convertView == null){
                holder = new Holder();
                convertView = View.inflate(getActivity(), R.layout.item2_search, null);
                holder.image = (ImageView)convertView.findViewById(R.id.image);
                holder.text = (TextView)convertView.findViewById(R.id.text);
                convertView.setTag(holder);
            }else{
                holder = (Holder)convertView.getTag();
            }
            holder.image.setBackgroundResource(images[position]);
            holder.text.setText(texts[position]);

            return convertView;
        }
    };

    class Holder{
        ImageView image;
        TextView text;
    }
	
	private void http(){
		showDialog();
		// The request runs off the fragment's thread, and its outcome reaches the views only
		// through myHandler messages.
		new Thread(){
			public void run(){
				HttpRequest httpRequest = new HttpRequest();
				HttpRequestResult result = null;
				result = httpRequest.get(BaseApi.mainDisplay_url, "UTF-8", null);
				// 如果返回 200 说明访问成功
				if (200 == result.getResultCode()) {
					// 结果
					String content = result.getContent();
					Log.e("jsonfirst", content);
					Gson gson = new Gson();
					// Written on the worker thread and read by the handler only after message 1
					// has been sent.
					mainResult = gson.fromJson(content, MainResult.class);
					if(mainResult != null){
						myHandler.sendEmptyMessage(1);
					}else{
						// 网络请求错误
						myHandler.sendEmptyMessage(-1);
					}
				} else {
					// 网络请求错误
					myHandler.sendEmptyMessage(-1);
				}
			}
		}.start();
	}
	
	/**
	 * A Handler built without a looper binds to the looper of the thread constructing the
	 * fragment, so handleMessage runs there.
	 */
	private Handler myHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// -1 covers both a non-200 reply and a reply that parsed to null; every branch closes
			// the loading dialog.
			case -1:
				Toast.makeText(getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
				closeDialog();
				break;
			case 1:
				// The i-th category name labels the i-th cell, so cell order depends on the
				// server's category order.
				int count = mainResult.cate.size();
				for(int i=0;i<count;i++){
					texts[i] = mainResult.cate.get(i).name;
				}
				imageAdapter.notifyDataSetChanged();
				closeDialog();
				// Published through GlobalValue for other code to read.
				GlobalValue.carousel = mainResult.carousel;
				
				break;
			default:
				Toast.makeText(getActivity(), "http链接失败", Toast.LENGTH_SHORT).show();
				closeDialog();
				break;
			}
		}
		
	};
	
	private void showDialog() {
		dialog = LoadingDialog.createLoadingDialog(getActivity(), "加载中...");
		// The back key can cancel the dialog, but touches outside it cannot.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	private void closeDialog() {
		// The null check lets closeDialog run more than once, and clearing the field lets the next
		// showDialog create a fresh dialog.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search:
			// Trimming makes whitespace-only input count as blank, which shows the prompt toast
			// instead of searching.
			String str = edittext.getText().toString().trim();
			if(str == null || str.equals("")){
				Toast.makeText(getActivity(), "请输入要搜索的商品名", Toast.LENGTH_SHORT).show();
			}else{
				Intent intent = new Intent(getActivity(), SearchActivity.class);
				intent.putExtra("search", str);
				startActivity(intent);
				// The box is cleared only after a search has been launched.
				edittext.getText().clear();
			}
			break;

		default:
			break;
		}
	}
	
}
