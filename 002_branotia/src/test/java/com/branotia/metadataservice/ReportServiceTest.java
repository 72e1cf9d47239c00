/*
 * Exercises class reports, static reports and the groups that hold static reports. A class
 * report's typology decides whether it shows in the list view, the detail view or both, and its
 * description doubles as a dictionary key. Static reports hang off a group that is found by its
 * path. Each test builds its rows through the services, changes them and deletes them, and the
 * Spring test transaction rolls everything back.
 */
package com.branotia.metadataservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.branotia.transfer.model.metadataservice.Class;
import com.branotia.transfer.model.metadataservice.Report;
import com.branotia.transfer.objects.report.GwmStaticReport;
import com.branotia.transfer.objects.report.StaticReportGroup;
import com.branotia.transfer.service.GwDictionaryService;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.transaction.annotation.Transactional;

/**
 * Class reports (ReportService) and static reports and their groups
 * (StaticReportService, StaticReportGroupService) on PostgreSQL.
 */
@SpringJUnitConfig(locations = "classpath:testMetadataContext.xml")
@ActiveProfiles("postgres")
@Transactional
public class ReportServiceTest {

	@Autowired
	private ReportService reportService;
	@Autowired
	private ClassService classService;
	@Autowired
	private GwDictionaryService dictionaryService;
	@Autowired
	private StaticReportService staticReportService;
	@Autowired
	private StaticReportGroupService staticReportGroupService;

	/**
	 * Stores a report on the given class with maxRows 100 and a description of "m23." plus its
	 * name; the translation check later uses that description as a dictionary key.
	 */
	private Report report(Class gwClass, String name, int typology) {
		Report report = new Report(name);
		report.setFkClass(gwClass.getGwid());
		report.setTypology(typology);
		report.setDescription("m23." + name);
		report.setMaxRows(100);
		reportService.insert(report);
		return report;
	}

	private static List<String> names(List<Report> reports) {
		return reports.stream().map(Report::getName).collect(Collectors.toList());
	}

	@Test
	void keepsClassReportsForListAndDetail() {
		Class gwClass = ClassServiceTest.newClass(classService, "m23Class", null);
		// Typology 0 is expected in both views, 1 only in detail and 2 only in list, as the two
		// selects below show.
		Report both = report(gwClass, "both", 0);
		report(gwClass, "detail", 1);
		report(gwClass, "list", 2);

		assertEquals(List.of("both", "detail", "list"), reportService.getReportNameListInsideClass(gwClass));
		assertEquals(List.of("both", "list"), names(reportService.selectByFkClassForList(gwClass)));
		assertEquals(List.of("both", "detail"), names(reportService.selectByFkClassForDetail(gwClass)));
		assertEquals(both.getGwid(), reportService.selectByNameInsideClass(new Report("both"), gwClass).getGwid());
		assertEquals(100, reportService.selectByGwid(both).getMaxRows());
		// Once the description key has an Italian value, a lookup with Locale.ITALIAN returns the
		// translation.
		dictionaryService.insertValues("m23.both", "it", "Entrambi");
		assertEquals("Entrambi", reportService.selectByGwid(new Report(both.getGwid()), Locale.ITALIAN).getDescription());

		// Moving "both" to typology 1 takes it out of the list view, leaving only "list".
		both.setTypology(1);
		assertEquals(1, reportService.update(both));
		assertEquals(List.of("list"), names(reportService.selectByFkClassForList(gwClass)));
		assertEquals(1, reportService.delete(both));
		// selectByName returns a list, so absence after delete shows as size 0 and not as null.
		assertEquals(0, reportService.selectByName(new Report("both")).size());
	}

	@Test
	void keepsStaticReportsInGroupsByPath() {
		StaticReportGroup group = new StaticReportGroup("/m24/monthly");
		assertEquals(1, staticReportGroupService.insert(group));
		GwmStaticReport report = new GwmStaticReport("january");
		// The report points at its group through fkGroup, which needs the gwid produced by the
		// group insert just before.
		report.setFkGroup(group.getGwid());
		assertEquals(1, staticReportService.insert(report));

		StaticReportGroup byPath = staticReportGroupService.selectByPath(new StaticReportGroup("/m24/monthly"));
		assertEquals(group.getGwid(), byPath.getGwid());
		assertEquals(List.of("january"), staticReportService.selectByFkGroup(byPath).stream().map(GwmStaticReport::getName).collect(Collectors.toList()));
		assertEquals(report.getGwid(), staticReportService.selectByNameInsideGroup(new GwmStaticReport("january"), byPath).getGwid());
		assertEquals(group.getGwid(), staticReportService.selectByName(new GwmStaticReport("january")).getFkGroup());

		// Renaming the report and changing the group's path each update one row, and both are read
		// back by gwid.
		report.setName("february");
		assertEquals(1, staticReportService.update(report));
		assertEquals("february", staticReportService.selectByGwid(new GwmStaticReport(report.getGwid())).getName());
		group.setPath("/m24/renamed");
		assertEquals(1, staticReportGroupService.update(group));
		assertEquals("/m24/renamed", staticReportGroupService.selectByGwid(new StaticReportGroup(group.getGwid())).getPath());
		// The report is deleted before the group it points to; afterwards a lookup by the group's
		// new path returns null.
		assertEquals(1, staticReportService.delete(report));
		assertEquals(1, staticReportGroupService.delete(group));
		assertNull(staticReportGroupService.selectByPath(group));
	}
}
