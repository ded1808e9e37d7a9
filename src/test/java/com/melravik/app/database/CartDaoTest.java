package com.melravik.app.database;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CartDaoTest {

	@Test
	public void addingAProductTwiceAddsItsCounts() {
		CartDao dao = new CartDao(RuntimeEnvironment.getApplication());
		dao.open();
		dao.insertData(7, "u", "t", 1, 10, 0, 20, 3, 5, 3, 1);
		dao.insertData(7, "u", "t2", 1, 10, 0, 20, 3, 5, 2, 1);
		Cursor c = dao.fetchDataFrom_product_id(7);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals(5, c.getInt(c.getColumnIndex("count")));
		assertEquals("t2", c.getString(c.getColumnIndex("title")));
		c.close();
		dao.close();
	}
}
