package com.melravik.app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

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

	/** The list screens' store: one row per product, the count its screens add and set, until the product leaves. */
	@Test
	public void theCartKeepsOneRowPerProductWithItsCountUntilItIsRemoved() {
		CartDao dao = new CartDao(RuntimeEnvironment.getApplication());
		// the callers count one more product in the list unless the answer is the product's pid
		assertNotEquals(1, dao.addProduct(1, "u", "t", 10, 8, 0, 10, 3, 5, 2, 1, 1, 0));
		assertEquals(1, dao.addProduct(1, "u", "t2", 10, 6, 0, 10, 3, 5, 3, 1, 2, 1));
		assertNotEquals(2, dao.addProduct(2, "v", "w", 20, 20, 0, 20, 1, 6, 1, 2, 1, 0));
		assertEquals("1 t2 5 2 1 1 10 6|2 w 1 1 0 2 20 20|", rows(dao));
		dao.updateProductCount(2, 4, 30, 9);
		assertEquals("1 t2 5 2 1 1 10 6|2 w 4 1 0 2 30 9|", rows(dao));
		dao.removeProduct("1");
		assertEquals("2 w 4 1 0 2 30 9|", rows(dao));
		dao.removeProduct("2");
		assertEquals("", rows(dao));
	}

	/** Each row: product_id title count canyuqishu support_duoqi increasing_price zongcanyurenshu shengyucishu. */
	static String rows(CartDao dao) {
		StringBuilder s = new StringBuilder();
		Cursor c = dao.queryAll();
		while (c.moveToNext()) {
			for (String column : new String[] {"product_id", "title", "count", "canyuqishu", "support_duoqi", "increasing_price", "zongcanyurenshu", "shengyucishu"})
				s.append(c.getString(c.getColumnIndex(column))).append(column.equals("shengyucishu") ? "|" : " ");
		}
		c.close();
		dao.close();
		return s.toString();
	}
}
