/*
 * Tests the MyBatis type handlers in two ways. One way uses a real PostgreSQL database, reached
 * with a URL and credentials taken from system properties. The other uses Mockito mocks of JDBC
 * statements and result sets. The database tests go through an annotated mapper on a temporary
 * table, and through SELECTs that echo a bound parameter back as a column. The mock tests feed a
 * handler's written text back into a mocked result set to check round trips, null handling and
 * refused types.
 */
package com.branotia.transfer.typehandler;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.branotia.transfer.model.attributectrlfilterparam.CtrlFilterParam;
import com.branotia.transfer.model.attributectrlfilterparam.WindowChoice;
import com.branotia.transfer.model.attributesgroupslayout.ColumnContainer;
import com.branotia.transfer.model.attributesgroupslayout.ContainerNode;
import com.branotia.transfer.model.attributesgroupslayout.GridLayout;
import com.branotia.transfer.model.attributesgroupslayout.RowContainer;
import com.branotia.transfer.model.layers.OpenLayersStyle;
import com.branotia.transfer.model.metadataservice.Layer;
import com.thoughtworks.xstream.security.ForbiddenClassException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.datasource.unpooled.UnpooledDataSource;
import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionException;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;
import org.junit.jupiter.api.Test;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.io.WKTReader;
import org.mockito.ArgumentCaptor;

class TypeHandlersTest {

	/**
	 * Can be overridden with -Dgw.test.db.url; the default is a local database.
	 */
	static final String DB_URL = System.getProperty("gw.test.db.url", "jdbc:postgresql://localhost:5432/gw_test");

	/** The typeHandler references of PgLayerMapper (002), on a temporary table. */
	interface LayerRows {
		/**
		 * Each parameter names its handler, so writes use it without any global registration.
		 */
		@Insert("INSERT INTO gw_layers (GWID, EXCLUSIVE_LAYER, OL_STYLE) VALUES (#{gwid}, "
				+ "#{exclusiveLayer, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler}, "
				+ "#{olStyle, typeHandler=com.branotia.transfer.typehandler.LayerStyleTypeHandler})")
		int insert(Layer layer);

		/**
		 * The Results mapping makes reads use the same two handlers, while GWID maps by name.
		 */
		@Select("SELECT GWID, EXCLUSIVE_LAYER, OL_STYLE FROM gw_layers WHERE GWID = #{gwid}")
		@Results({ @Result(property = "exclusiveLayer", column = "EXCLUSIVE_LAYER", typeHandler = DbIntegerToModelBooleanTypeHandler.class),
				@Result(property = "olStyle", column = "OL_STYLE", typeHandler = LayerStyleTypeHandler.class) })
		Layer select(int gwid);
	}

	private static SqlSession openSession() {
		UnpooledDataSource dataSource = new UnpooledDataSource("org.postgresql.Driver", DB_URL,
				System.getProperty("gw.test.db.user", "gw"), System.getProperty("gw.test.db.password", "gw"));
		// Builds the configuration in code and adds the mapper interface, whose annotations supply
		// the SQL.
		Configuration configuration = new Configuration(new Environment("test", new JdbcTransactionFactory(), dataSource));
		configuration.addMapper(LayerRows.class);
		// The no-argument openSession leaves autocommit off, and the tests never commit.
		return new SqlSessionFactoryBuilder().build(configuration).openSession();
	}

	@Test
	void layerFlagAndStyleRoundTripThroughMyBatis() throws Exception {
		try (SqlSession session = openSession()) {
			try (Statement st = session.getConnection().createStatement()) {
				// A PostgreSQL temp table exists only on this connection; the mapper sees it
				// because the session keeps using the same JDBC transaction connection.
				st.execute("CREATE TEMP TABLE gw_layers (GWID integer, EXCLUSIVE_LAYER integer, OL_STYLE text)");
			}
			Layer layer = new Layer();
			layer.setGwid(1);
			layer.setExclusiveLayer(true);
			OpenLayersStyle style = new OpenLayersStyle();
			style.setFillColor("#112233");
			layer.setOlStyle(style);
			session.getMapper(LayerRows.class).insert(layer);

			try (Statement st = session.getConnection().createStatement();
					ResultSet rs = st.executeQuery("SELECT EXCLUSIVE_LAYER FROM gw_layers")) {
				rs.next();
				// Reads the raw column, bypassing the handler, to show that true was stored as the
				// integer 1.
				assertEquals(1, rs.getInt(1));
			}
			Layer read = session.getMapper(LayerRows.class).select(1);
			assertEquals(Boolean.TRUE, read.getExclusiveLayer());
			// The style survives storage in a text column and comes back as an OpenLayersStyle
			// with its fill colour.
			assertEquals("#112233", ((OpenLayersStyle) read.getOlStyle()).getFillColor());
		}
	}

	@Test
	void geometryAndDocumentPassThroughPostgres() throws Exception {
		try (SqlSession session = openSession()) {
			Connection connection = session.getConnection();
			Geometry point = new WKTReader().read("POINT (11.5 45.25)");
			point.setSRID(4326);
			PostgresGeometryTypeHandler geometryHandler = new PostgresGeometryTypeHandler();
			// encode(..., 'hex') gives the hex EWKB text a PostGIS geometry column returns
			try (PreparedStatement ps = connection.prepareStatement("SELECT encode(?, 'hex') AS geom")) {
				// encode takes bytea, so the handler must bind the geometry as bytes; the hex text
				// returned is what getResult parses back.
				geometryHandler.setParameter(ps, 1, point, null);
				try (ResultSet rs = ps.executeQuery()) {
					rs.next();
					Geometry read = (Geometry) geometryHandler.getResult(rs, "geom");
					assertEquals(point, read);
					// The SRID travels inside the encoded value and must come back unchanged.
					assertEquals(4326, read.getSRID());
				}
			}

			// A 10000-byte value with a non-zero last byte shows that the whole stream is written
			// and read, not a prefix.
			byte[] bytes = new byte[10000];
			bytes[9999] = 7;
			GwDocumentTypeHandler documentHandler = new GwDocumentTypeHandler();
			try (PreparedStatement ps = connection.prepareStatement("SELECT ?::bytea AS doc, NULL::bytea AS empty")) {
				documentHandler.setParameter(ps, 1, new ByteArrayInputStream(bytes), null);
				try (ResultSet rs = ps.executeQuery()) {
					rs.next();
					assertArrayEquals(bytes, documentHandler.getResult(rs, "doc").readAllBytes());
					// A SQL NULL column reads as null, not as an empty stream.
					assertNull(documentHandler.getResult(rs, "empty"));
				}
			}
		}
	}

	@Test
	void geometryHandlerKeepsNonWkbValuesAndPassesOtherParameters() throws Exception {
		ResultSet rs = mock(ResultSet.class);
		when(rs.getObject(1)).thenReturn("not wkb");
		// A value that is not WKB text is returned as it came, neither parsed nor rejected.
		assertEquals("not wkb", new PostgresGeometryTypeHandler().getResult(rs, 1));

		PreparedStatement ps = mock(PreparedStatement.class);
		new PostgresGeometryTypeHandler().setParameter(ps, 3, "text", null);
		verify(ps).setObject(3, "text");
		new PostgresGeometryTypeHandler().setParameter(ps, 4, null, null);
		// Null is bound through setNull with Types.ARRAY.
		verify(ps).setNull(4, Types.ARRAY);
	}

	@Test
	void onlyOneReadsAsTrueAndNullIsWrittenAsNull() throws Exception {
		DbIntegerToModelBooleanTypeHandler handler = new DbIntegerToModelBooleanTypeHandler();
		ResultSet rs = mock(ResultSet.class);
		when(rs.getInt("one")).thenReturn(1);
		when(rs.getInt("two")).thenReturn(2);
		assertEquals(Boolean.TRUE, handler.getResult(rs, "one"));
		// Any integer other than 1, here 2, reads as false.
		assertEquals(Boolean.FALSE, handler.getResult(rs, "two"));

		PreparedStatement ps = mock(PreparedStatement.class);
		handler.setParameter(ps, 1, false, null);
		handler.setParameter(ps, 2, null, null);
		verify(ps).setInt(1, 0);
		// false writes 0, and null writes SQL NULL with Types.NULL.
		verify(ps).setNull(2, Types.NULL);
	}

	/**
	 * Runs setParameter on a mocked statement and returns the string passed to setString; the
	 * verify fails unless setString was called exactly once.
	 */
	private static String written(org.apache.ibatis.type.TypeHandler<?> handler, Object value) throws Exception {
		PreparedStatement ps = mock(PreparedStatement.class);
		@SuppressWarnings("unchecked")
		org.apache.ibatis.type.TypeHandler<Object> objectHandler = (org.apache.ibatis.type.TypeHandler<Object>) handler;
		objectHandler.setParameter(ps, 1, value, null);
		ArgumentCaptor<String> xml = ArgumentCaptor.forClass(String.class);
		verify(ps).setString(anyInt(), xml.capture());
		return xml.getValue();
	}

	private static ResultSet column(String value) throws Exception {
		ResultSet rs = mock(ResultSet.class);
		// Every column name yields the same value, so any name can be passed.
		when(rs.getString(anyString())).thenReturn(value);
		return rs;
	}

	@Test
	void layoutTreeAndGridReadBackAndOtherTypesReadAsNull() throws Exception {
		LayoutTypeHandler handler = new LayoutTypeHandler();
		ContainerNode root = new ContainerNode();
		root.setTitle("root");
		root.setContainerNodeList(new ArrayList<>(List.of(new ContainerNode())));
		// The handler's own written text is fed back as the column value, making a full round trip
		// without a database.
		ContainerNode tree = (ContainerNode) handler.getResult(column(written(handler, root)), "LAYOUT");
		assertEquals("root", tree.getTitle());
		assertEquals(1, tree.getContainerNodeList().size());

		RowContainer row = new RowContainer();
		row.setColumns(new ArrayList<>(List.of(new ColumnContainer())));
		GridLayout grid = new GridLayout();
		grid.setRows(new ArrayList<>(List.of(row)));
		GridLayout gridRead = (GridLayout) handler.getResult(column(written(handler, grid)), "LAYOUT");
		assertEquals(1, gridRead.getRows().get(0).getColumns().size());

		// Well-formed XML of a type that is neither a container tree nor a grid reads as null
		// instead of failing, and so does a null column.
		assertNull(handler.getResult(column("<list><string>a</string></list>"), "LAYOUT"));
		assertNull(handler.getResult(column(null), "LAYOUT"));
	}

	@Test
	void filterParamSubtypeReadsBackAndUnlistedTypesAreRefused() throws Exception {
		CtrlFilterParamTypeHandler handler = new CtrlFilterParamTypeHandler();
		WindowChoice choice = new WindowChoice();
		choice.setQuery("SELECT 1");
		CtrlFilterParam read = handler.getResult(column(written(handler, choice)), "PARAM");
		assertEquals("SELECT 1", ((WindowChoice) read).getQuery());

		// A class from another model package is refused by XStream's type permissions, so unlisted
		// class names in the column are never instantiated.
		assertThrows(ForbiddenClassException.class, () -> handler.getResult(column("<com.branotia.transfer.model.layers.OpenLayersStyle/>"), "PARAM"));
	}

	@Test
	void documentReadErrorBecomesSessionException() throws Exception {
		InputStream broken = mock(InputStream.class);
		// Every read into a buffer fails, so the handler's copy of the stream hits the
		// IOException.
		when(broken.read(any())).thenThrow(new IOException("disk"));
		ResultSet rs = mock(ResultSet.class);
		when(rs.getBinaryStream("DOC")).thenReturn(broken);
		SqlSessionException e = assertThrows(SqlSessionException.class, () -> new GwDocumentTypeHandler().getNullableResult(rs, "DOC"));
		// The IOException becomes the cause of the unchecked SqlSessionException.
		assertSame(IOException.class, e.getCause().getClass());
	}
}
