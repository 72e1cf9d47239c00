/*
 * Pins the text helpers of GwUtils with worked examples. They cover filling #{} and ${} blocks
 * from a value map and checking for leftovers, and escaping applied in place through nested
 * containers. They also cover XSS cleanup, URI and XML escaping, removing values JSON cannot
 * serialise, and inlining values into a MyBatis dynamic script.
 */
package com.branotia.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branotia.transfer.model.attributesgroupslayout.ContainerNode;
import com.branotia.transfer.objects.exception.GwUnbuildableDollarGraphsExpressionException;
import com.branotia.transfer.objects.exception.GwUnbuildableHashGraphsExpressionException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class GwUtilsTest {

	/**
	 * Builds a map from alternating keys and values; an odd count fails on the missing last value.
	 */
	private static Map<String, Object> values(Object... keysAndValues) {
		Map<String, Object> map = new HashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	@Test
	void projectTemplateIsFilledAsProjectServiceDoes() throws Exception {
		Map<String, Object> valuesMap = values("gw_activeUser", "o'brien", "code", " A1 ", "n", 5);
		String xml = " <p user=#{gw_activeUser} code=\"${code}\" n=#{n} later=\"#{unknown}\"/> ";

		// Hash blocks are filled first and dollar blocks second; the final false on both lets
		// unknown keys stay instead of throwing.
		String filled = GwUtils.formatDollarGraphsExpression(GwUtils.formatHashGraphsExpression(xml, valuesMap, false), valuesMap, false);

		// Hash values come out single-quoted with inner quotes doubled, dollar values are trimmed
		// and unquoted, and numbers are bare. The outer spaces are trimmed, and the unknown hash
		// block stays in place.
		assertEquals("<p user='o''brien' code=\"A1\" n=5 later=\"#{unknown}\"/>", filled);
		assertTrue(GwUtils.checkIfAllDollarGraphsAreResolved(filled, filled));
		GwUnbuildableHashGraphsExpressionException e = assertThrows(GwUnbuildableHashGraphsExpressionException.class,
				() -> GwUtils.checkIfAllHashGraphsAreResolved(filled, filled));
		// The exception message ends with the unresolved block text.
		assertTrue(e.getMessage().endsWith(": #{unknown}"), e.getMessage());
	}

	@Test
	void unresolvedBlocksFailByDefaultAndOnlyWhenOpenedBeforeClosed() throws Exception {
		GwUnbuildableDollarGraphsExpressionException dollar = assertThrows(GwUnbuildableDollarGraphsExpressionException.class,
				() -> GwUtils.formatDollarGraphsExpression("a ${x} ${y}", values("x", 1)));
		assertTrue(dollar.getMessage().endsWith(": ${y}"), dollar.getMessage());
		assertThrows(GwUnbuildableHashGraphsExpressionException.class, () -> GwUtils.formatHashGraphsExpressionStrict(null, "#{x}"));

		// A closing brace before the opening pair is not a block, so the text counts as resolved.
		assertTrue(GwUtils.checkIfAllHashGraphsAreResolved("} #{x", "o"));
		assertTrue(GwUtils.checkIfAllDollarGraphsAreResolved("no blocks", "o"));
		GwUnbuildableDollarGraphsExpressionException placeHolder = assertThrows(GwUnbuildableDollarGraphsExpressionException.class,
				() -> GwUtils.checkIfPlaceHolderAreResolved("a {{x}} b", "o", "{{", "}}"));
		assertTrue(placeHolder.getMessage().endsWith(": {{x}}"), placeHolder.getMessage());
	}

	@Test
	void valuesAreQuotedOnlyForNonEmptyStringsInHashBlocks() throws Exception {
		Map<String, Object> valuesMap = values("s", "it's", "e", "", "z", null, "n", 2.5);
		// Only non-empty strings get quotes; the empty string and null both become empty, and 2.5
		// is written as it is.
		assertEquals("'it''s' |  |  | 2.5", GwUtils.formatHashGraphsExpression("#{s} | #{e} | #{z} | #{n}", valuesMap));
		// Strict mode takes the map first and leaves strings unquoted.
		assertEquals("it's |  |  | 2.5", GwUtils.formatHashGraphsExpressionStrict(valuesMap, "#{s} | #{e} | #{z} | #{n}"));
		assertEquals("a-b", GwUtils.formatDollarGraphsExpression("${a}-${b}", values("a", " a ", "b", "b")));
		// #name becomes the trimmed value, while #other, absent from the map, stays.
		assertEquals("x = v and #other", GwUtils.buildStringExpressionForElExpressionBlocks(values("name", " v "), "x = #name and #other"));
		// #name2 becomes w, not v followed by 2, so a shorter key does not eat the start of a
		// longer one.
		assertEquals("x = v and w", GwUtils.buildStringExpressionForElExpressionBlocks(values("name", " v ", "name2", "w"), "x = #name and #name2"));
		assertNull(GwUtils.formatDollarGraphsExpression(null, null));
	}

	@Test
	void escapingReachesStringsInBeansListsMapsAndArrays() {
		// Angle brackets and quotes become entities, and each quote also gains a backslash.
		assertEquals("&lt;a href=\\&quot;x\\&quot;&gt;\\&apos;", GwUtils.javascriptAndHtmlEscape("<a href=\"x\">'"));

		ContainerNode node = new ContainerNode();
		node.setTitle("<b>");
		node.setId("<i>");
		Vector<Object> vector = new Vector<>(List.of("<b>"));
		ArrayList<Object> list = new ArrayList<>(List.of("<b>", 3, node));
		Map<String, Object> map = values("k", "<b>");
		Object[] array = { "<b>" };

		// The cast to Object selects the overload that walks containers and beans and changes them
		// in place.
		GwUtils.javascriptAndHtmlEscape((Object) list);
		GwUtils.javascriptAndHtmlEscape((Object) vector);
		GwUtils.javascriptAndHtmlEscape((Object) map);
		GwUtils.javascriptAndHtmlEscape((Object) array);

		assertEquals(List.of("&lt;b&gt;", 3, node), list);
		assertEquals("&lt;b&gt;", node.getTitle());
		// The title is escaped but the id is not, so not every bean property is processed.
		assertEquals("<i>", node.getId());
		assertEquals(List.of("&lt;b&gt;"), vector);
		assertEquals("&lt;b&gt;", map.get("k"));
		assertArrayEquals(new Object[] { "&lt;b&gt;" }, array);
	}

	@Test
	void xssUriAndXmlHelpers() throws Exception {
		// The script tags are escaped and the eval call is removed, leaving two spaces.
		assertEquals("&lt;script&gt;x  &lt;b&gt;", GwUtils.cleanXSS("<script>x eval(alert(1)) <b>"));
		// A javascript: URL in an attribute is emptied.
		assertEquals("<a href=\"\">", GwUtils.unescapeGreatherAndLess(GwUtils.cleanXSS("<a href=\"javascript:go()\">")));
		// Spaces and ampersands are percent-encoded, while ! ' ( ) ~ stay as they are.
		assertEquals("a%20b!'()~%26", GwUtils.encodeURIParameter("a b!'()~&"));
		assertEquals("&quot;q&quot;", GwUtils.xmlDoubleQuotesEscape("\"q\""));
	}

	@Test
	void everyUnserializableValueIsRemovedAtEachLevel() {
		List<Object> nested = new ArrayList<>(List.of(new Object(), "keep", new Object()));
		Map<String, Object> map = values("a", new Object(), "b", new Object(), "c", "x", "d", nested);

		GwUtils.removeJSONUnserializable(map);

		// Plain Object entries are dropped from the map and from the nested list alike.
		assertEquals(values("c", "x", "d", List.of("keep")), map);
		assertTrue(GwUtils.isJSONSerializable(null));
	}

	@Test
	void boundSqlInlinesDynamicScriptValues() {
		Map<String, Object> valuesMap = values("name", "o'k?", "ids", List.of(1, 2), "skip", null);
		String script = "<script>SELECT * FROM t WHERE name = #{name} <if test='skip != null'>AND s = #{skip}</if>"
				+ " AND id IN <foreach item='i' collection='ids' open='(' separator=',' close=')'>#{i}</foreach> AND c = #{missing}</script>";

		// The if branch is dropped because skip is null, and the foreach expands to ( 1 , 2 ). The
		// string is quoted with its quote doubled, and the ? stays literal. #{missing} is left as
		// written.
		assertEquals("SELECT * FROM t WHERE name = 'o''k?' AND id IN ( 1 , 2 ) AND c = #{missing}", GwUtils.gwBoundSql(script, valuesMap));
		assertNull(GwUtils.gwBoundSql(null, valuesMap));
	}
}
