/*
 * Hosts four bottom tabs in a FragmentTabHost and checks for an app update at creation, showing
 * UpdateDialog when one is found. It registers the shared file downloader on each resume and
 * unregisters it on each pause. The back key first goes to the "my stock" fragment when that tab
 * is current; in every other case the double-back exit runs.
 */
package com.garnetra;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TabHost;

import com.alnora.AwtFragmentActivity;
import com.alnora.download.FileDownloader;
import com.baidu.kirin.CheckUpdateListener;
import com.baidu.kirin.PostChoiceListener;
import com.baidu.kirin.StatUpdateAgent;
import com.baidu.kirin.objects.KirinCheckState;
import com.garnetra.activity.FragmentTabMore;
import com.garnetra.activity.FragmentTabMyStock;
import com.garnetra.fragment.FragmentTabFollow;
import com.garnetra.fragment.FragmentTabStockTop;
import com.garnetra.quote.AdBanner;
import com.garnetra.update.UpdateDialog;

import java.util.HashMap;

import org.json.JSONObject;

public class MainActivity extends AwtFragmentActivity  implements CheckUpdateListener, PostChoiceListener {
	/**
	 * Created in onCreate and handed to UpdateDialog, so the dialog and the resume/pause handlers
	 * share this one instance.
	 */
	private FileDownloader downloader;
	/**
	 * Null until onCreate finds the view. hideTabs and showTabs check for null, but finishActivity
	 * assumes onCreate has run.
	 */
	private FragmentTabHost tabHost;
	
	// 更新提示框  
    private UpdateDialog updateDialog;  

	/**
	 * GONE takes the tab bar out of layout, not just out of sight, so the content area can use its
	 * space.
	 */
	public final void hideTabs() {
		if (tabHost != null) {
			tabHost.setVisibility(View.GONE);
		}
	}

	public final void showTabs() {
		if (tabHost != null) {
			tabHost.setVisibility(View.VISIBLE);
		}
	}

	 @Override  
	    public void PostUpdateChoiceResponse(JSONObject result) {  

	    }  
	  
	    /**
	     * The dialog gets the "note", "appurl" and "buildid" entries from the map, and HashMap.get
	     * gives null for any missing key. updateDialog is always set here, because onCreate builds
	     * it before starting the check.
	     */
	    @Override  
	    public void checkUpdateResponse(KirinCheckState appUpdateStatus, HashMap<String, String> updateInfo) {  
	        // 真正有新版本时回调函数  
	        if (appUpdateStatus == KirinCheckState.NEWER_VERSION_FOUND) {  
	            String notes = updateInfo.get("note");  
	            String appurl = updateInfo.get("appurl");  
	            String build = updateInfo.get("buildid");  
	            updateDialog.showUpdateDialog(notes, appurl, build);  
	        }  
	    }  
	
	/**
	 * The || short-circuits, so the fragment lookup and its cast happen only when tab 0 is
	 * current. If handleBack returns true, the press is consumed. Otherwise, or on any other tab,
	 * exitOnDoubleBack runs.
	 */
	@Override
	public final void finishActivity() {
		final FragmentManager fm = getSupportFragmentManager();

		if (tabHost.getCurrentTab() != 0
				|| !((FragmentTabMyStock) fm
						.findFragmentByTag("tab_my_stock")).handleBack()) {
			exitOnDoubleBack();
		}
	}
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.awt_tab_layout);
		
		AdBanner.setApplication((StockApplication) getApplication());
		
		downloader = new FileDownloader(this, getApplication().getPackageName());
		
		// The dialog must exist before checkUpdate is called, since the update response uses it.
		updateDialog = new UpdateDialog(this, downloader, this);
		StatUpdateAgent.checkUpdate(this, true, this);
		
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// FragmentTabHost needs setup before any addTab; each tab's fragment is placed in
		// R.id.realtabcontent.
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

	    final View myStockView = buildListItem(getString(R.string.tab_my_stock), getResources().getDrawable(R.drawable.main_tab_home));
		// The "tab_my_stock" tag must match the lookup in finishActivity. Tabs get their indexes
		// in the order they are added, which makes this tab index 0.
		final TabHost.TabSpec myStockSpec = tabHost.newTabSpec("tab_my_stock").setIndicator(myStockView);
		tabHost.addTab(myStockSpec, FragmentTabMyStock.class, null);

		final View topListView = buildListItem(getString(R.string.tab_stock_bang), getResources().getDrawable(R.drawable.main_tab_top));
		final TabHost.TabSpec topListSpec = tabHost.newTabSpec("tab_top_list").setIndicator(topListView);
		tabHost.addTab(topListSpec, FragmentTabStockTop.class, null);

		final View followView = buildListItem(getString(R.string.tab_my_follow), getResources().getDrawable(R.drawable.main_tab_user));
		final TabHost.TabSpec followSpec = tabHost.newTabSpec("tab_follow").setIndicator(followView);
		tabHost.addTab(followSpec, FragmentTabFollow.class, null);

		final View moreView = buildListItem(getString(R.string.tab_more), getResources().getDrawable(R.drawable.main_tab_more));
		final TabHost.TabSpec moreSpec = tabHost.newTabSpec("tab_more").setIndicator(moreView);
		tabHost.addTab(moreSpec, FragmentTabMore.class, null);
	}

	/**
	 * Unregistering here and registering again in onResume keeps the downloader's registration
	 * tied to the visible period.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (this.downloader!=null)
		{
			this.downloader.unregister();
		}
		
	}

	@Override
	public void onResume() {
		super.onResume();
		if (this.downloader!=null)
		{
			this.downloader.register();
		}
	}
}
