package org.norlezo.gui.properties;

/**
 * The base of the property pages of one entity: the host hands in the main page, the project, the
 * ontology and the entity's id.
 */
public abstract class AbstractIDPropertyPage {

	protected String _project;
	protected String _ontologyUri;
	protected String _id;

	private IMainPropertyPage _mainPage;

	public void setInput(IMainPropertyPage mainPage, String project, String ontologyUri, String id) {
		_mainPage = mainPage;
		_project = project;
		_ontologyUri = ontologyUri;
		_id = id;
	}

	public IMainPropertyPage getMainPage() {
		return _mainPage;
	}
}
