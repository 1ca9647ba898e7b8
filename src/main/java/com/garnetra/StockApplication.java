/*
 * Declares the local database schema (three inline tables plus OperatorTable's) and a preference
 * schema for user info. It hands out table accessors that are created lazily. On startup it
 * registers name converters, sets the disk cache format to PNG, and gives the image loader its
 * server lists. Each accessor builds its object on the first call and returns that same instance
 * afterward, so all screens share one object per table.
 */
package com.garnetra;

import android.graphics.Bitmap;

import com.alnora.AwtApplication;
import com.alnora.download.DiskCache;
import com.alnora.imageloader.ImageLoader;
import com.alnora.store.Column;
import com.alnora.store.ColumnType;
import com.alnora.store.Table;
import com.garnetra.converter.CompanyNameResolver;
import com.garnetra.db.OperatorTable;
import com.garnetra.db.QuestionTable;
import com.garnetra.db.StockCodeTable;
import com.garnetra.db.StockTable;
import com.garnetra.db.UserInfoStore;

import java.util.ArrayList;
import java.util.List;

public class StockApplication extends AwtApplication {
	private OperatorTable operatorDao;
	private QuestionTable questionDao;
	private StockTable stockDao;
	private UserInfoStore userDao;
	private StockCodeTable stockCodeDao;

	/**
	 * The third Column argument is true only for the six price and rate columns of my_stock, and
	 * false for every id, sequence, code, name, title, answer, tag and alias column.
	 */
	@Override
	protected final Table[] getStorageTables() {
		return new Table[] {
				new Table("questions", new Column[] {
						new Column("_id", ColumnType.integerType, false),
						new Column("seq", ColumnType.integerType, false),
						new Column("title", ColumnType.varchar128Type, false),
						new Column("answer", ColumnType.varchar128Type, false) }),
				new Table("my_stock", new Column[] {
						new Column("_id", ColumnType.integerType, false),
						new Column("seq", ColumnType.integerType, false),
						new Column("stock_code", ColumnType.varchar128Type, false),
						new Column("stock_name", ColumnType.varchar128Type, false),
						new Column("tag", ColumnType.varchar128Type, false),
						new Column("today_start_price", ColumnType.doubleType, true),
						new Column("yest_end_price", ColumnType.doubleType, true),
						new Column("current_price", ColumnType.doubleType, true),
						new Column("today_high_price", ColumnType.doubleType, true),
						new Column("today_low_price", ColumnType.doubleType, true),
						new Column("change_rate", ColumnType.doubleType, true) }),
				new Table("stock_code", new Column[] {
						new Column("_id", ColumnType.integerType, false),
						new Column("stock_code", ColumnType.varchar128Type, false),
						new Column("stock_name", ColumnType.varchar128Type, false),
						new Column("stock_alias", ColumnType.varchar128Type, false) }),
				//增加我关注的营业厅表
				OperatorTable.getSchema()
 };
	}

	/**
	 * User info lives in the preference store. Every other accessor below builds on getStorage
	 * instead.
	 */
	@Override
	protected final Table[] getPreferenceTables() {
		return new Table[] { UserInfoStore.getSchema() };
	}

	@Override
	protected final String getStorageName() {
		return "stock_bang_new.db";
	}

	/**
	 * AppStartActivity, RegisterResponseHandler and StartupCallback all receive this one instance,
	 * so what saveInfo stores is what isFirst reads afterward.
	 */
	public final UserInfoStore getUserDao() {
		if (userDao == null) {
			userDao = new UserInfoStore(getPreferenceStore());
		}

		return userDao;
	}
	
	public final OperatorTable getOperatorDao() {
		if (operatorDao == null) {
			operatorDao = new OperatorTable(getStorage());
		}

		return operatorDao;
	}

	

	public final QuestionTable getQuestionDao() {
		if (questionDao == null) {
			questionDao = new QuestionTable(getStorage());
		}

		return questionDao;
	}

	

	public final StockTable getStockDao() {
		if (stockDao == null) {
			stockDao = new StockTable(getStorage());
		}

		return stockDao;
	}

	public final StockCodeTable getStockCodeDao() {
		if (stockCodeDao == null) {
			stockCodeDao = new StockCodeTable(getStorage());
		}

		return stockCodeDao;
	}
	
	@Override
	public void onCreate(){
		super.onCreate();

		// Application.onCreate runs before any activity is created, so the converters, cache
		// format and servers set here are in place before AppStartActivity makes its register
		// request through the same ImageLoader singleton.
		CompanyNameResolver.registerConverters(getApplicationContext());

		//cache png image for kline
		DiskCache.compressFormat = Bitmap.CompressFormat.PNG;

		// Three trade servers, all on the same port, go to the loader together with the single
		// image server list.
		final List<String> tradeServers = new ArrayList<String>();

		tradeServers.add("http://203.0.113.1:8099");
		tradeServers.add("http://203.0.113.2:8099");
		tradeServers.add("http://203.0.113.3:8099");

		final List<String> imageServers = new ArrayList<String>();

		imageServers.add("http://image.sinajs.cn/newchart");

		ImageLoader.getInstance().setServers(tradeServers, imageServers);
	}
}
