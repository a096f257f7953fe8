/*
 * Repository whose query reports the name of the database the connection points at, which shows
 * where a call was routed.
 */
package example;

import com.we.core.db.ds.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * 类上用second数据源,firstDatabase方法用first
 */
@Repository
@DataSource("second")
public class ExampleDao {

	@Autowired
	private JdbcTemplate jdbcTemplate;

	public String database() {
		return jdbcTemplate.queryForObject("SELECT DATABASE()", String.class);
	}

	@DataSource("first")
	public String firstDatabase() {
		// The query runs while this method's first source is in force, so it returns the first
		// database's name.
		return database();
	}
}
