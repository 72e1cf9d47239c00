/*
 * Drives a document session from the factory for the alfresco session type. The session is opened
 * once in a static setup and shared by every test, so each test works under its own top-level
 * folder. The main test builds a versionable document with a major and then a minor version. It
 * checks the label, title, listing, history, content by label, copying and deletion. The other
 * tests cover paging of children and not-found errors.
 */
package com.branotia.transfer.objects.document.model.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.branotia.transfer.objects.document.model.GwDocSessionInterface;
import com.branotia.transfer.objects.document.model.GwDocumentInterface;
import com.branotia.transfer.objects.document.model.GwFileableObject;
import com.branotia.transfer.objects.document.model.bean.CmsSessionParameter;
import com.branotia.transfer.objects.document.model.bean.CmsSessionTypeEnumeration;
import com.branotia.transfer.objects.document.model.exceptions.GwDocObjectNotFoundException;
import com.branotia.transfer.objects.webclient.GwCMSObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.chemistry.opencmis.commons.PropertyIds;
import org.apache.chemistry.opencmis.commons.SessionParameter;
import org.apache.chemistry.opencmis.commons.enums.BindingType;
import org.apache.chemistry.opencmis.inmemory.server.InMemoryServiceFactoryImpl;
import org.apache.chemistry.opencmis.inmemory.types.DefaultTypeSystemCreator;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The CMS is OpenCMIS's in-memory repository, reached through the local binding.
 */
class GwDocSessionImplTest {

	private static GwDocSessionInterface session;

	@BeforeAll
	static void openSession() {
		Map<String, String> parameters = new HashMap<>();
		parameters.put(CmsSessionParameter.USERNAME, "gw");
		parameters.put(SessionParameter.BINDING_TYPE, BindingType.LOCAL.value());
		parameters.put(SessionParameter.LOCAL_FACTORY, InMemoryServiceFactoryImpl.class.getName());
		parameters.put("InMemoryServer.RepositoryId", "gw");
		// adds VersionableType: the in-memory cmis:document keeps no versions
		parameters.put("InMemoryServer.TypesCreatorClass", DefaultTypeSystemCreator.class.getName());
		// The session type picks the implementation; the parameters carry the user name and the
		// repository settings.
		session = new GwDocSessionFactoryImpl(CmsSessionTypeEnumeration.alfresco).createSession(parameters);
	}

	@Test
	void storesVersionsListsCopiesAndDeletes() throws IOException {
		GwFolderImpl folder = (GwFolderImpl) session.createFolderByCompletePath("/", "job");
		// Creates an empty first version. The true and false flags below then add a major and a
		// minor version, giving three versions with labels up to 2.1.
		session.createDocument(Map.of(PropertyIds.OBJECT_TYPE_ID, "VersionableType", PropertyIds.NAME, "a.txt"), folder);
		session.createDocument(folder, "a.txt", stream("one"), 3L, "txt", true);
		GwDocumentImpl document = (GwDocumentImpl) session.createDocument(folder, "a.txt", stream("two"), 3L, "txt", false);
		document.setTitle("report");

		// The path lookup resolves to the latest version, the minor one labelled 2.1.
		assertEquals("2.1", new GwCMSObject(session.getDocumentByPath("/job/a.txt")).getVersionLabel());
		assertEquals("report", ((GwDocumentImpl) session.getDocument(document)).getTitle());
		// The three versions still list as one child.
		assertEquals(List.of("a.txt"), names(folder.obtainChildren()));
		assertEquals(3, document.obtainAllVersions().size());
		assertEquals("one", read(document.obtainContent("2.0")));
		assertEquals("two", read(session.getLatestDocumentVersion(document)));

		GwFolderImpl target = (GwFolderImpl) session.createFolderByCompletePath("/", "target");
		// Copying the document under a new name, and then the whole folder, gives target two
		// children, listed as b.txt then job.
		GwDocumentInterface copy = document.copyToAnotherFolder("b.txt", target, null);
		folder.copy(target);
		assertEquals("two", read(session.getLatestDocumentVersion(copy)));
		assertEquals("two", read(session.getLatestDocumentVersion(session.getDocumentByPath("/target/job/a.txt"))));
		assertEquals(List.of("b.txt", "job"), names(target.obtainChildren()));

		// After deletion, the path lookup throws instead of returning null. The copy under target
		// is untouched and is found by a search on the partial name a.t.
		folder.deleteFromFolder();
		assertThrows(GwDocObjectNotFoundException.class, () -> session.getFolderByPath("/job"));
		assertEquals(List.of("a.txt"), names(session.searchObject(target, "a.t")));
	}

	@Test
	void pagesChildren() {
		GwFolderImpl folder = (GwFolderImpl) session.createFolderByCompletePath("/", "paged");
		for (String name : List.of("c", "a", "b")) {
			session.createFolderByCompletePath("/paged", name);
		}

		// Sorted by name, the children are a, b and c; the arguments 1 and 2 must select only the
		// third one, c.
		assertEquals(List.of("c"), names(folder.obtainChildren(1, 2, "cmis:name")));
	}

	@Test
	void missingObjectsThrowNotFound() {
		GwFolderImpl folder = (GwFolderImpl) session.createFolderByCompletePath("/", "missing");
		GwDocumentImpl document = (GwDocumentImpl) session.createDocument(
				Map.of(PropertyIds.OBJECT_TYPE_ID, "VersionableType", PropertyIds.NAME, "a.txt"), folder);

		assertThrows(GwDocObjectNotFoundException.class, () -> session.getDocumentById("no-such-id"));
		assertThrows(GwDocObjectNotFoundException.class, () -> session.getDocumentByPath("/missing/b.txt"));
		// A version label that is not in the history throws the same not-found exception as a
		// missing id or path.
		assertThrows(GwDocObjectNotFoundException.class, () -> document.obtainContent("9.9"));
	}

	private static InputStream stream(String content) {
		return new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8));
	}

	private static String read(InputStream content) throws IOException {
		return new String(content.readAllBytes(), StandardCharsets.UTF_8);
	}

	/**
	 * Keeps list order, so results can be compared with ordered lists.
	 */
	private static List<String> names(List<GwFileableObject> objects) {
		return objects.stream().map(GwFileableObject::getName).collect(Collectors.toList());
	}
}
