package biz.talrolor.modules.services;

/**
 * Class for database entries for services. Can store information as for services, so for categories
 * of services.
 */
public final class ServicesDbEntry {
	/** Identifiers for diffferent types of database entries. */
	private static final transient int TYPE_CATEGORY = 1, TYPE_SERVICEINFO = 2;

	/** Unique ID of service item. */
	public long itemId;

	/** Unique ID of parent. */
	public long parentId;

	/** Name of service or category. */
	public String name;

	/** Description of category or service for 2 screen */
	public String description;

	/** Identifier for type of entry. */
	public int type;

	/** Simple constructor. */
	public ServicesDbEntry() {
	}

	/**
	 * Constructor for category entry.
	 * 
	 * @param name
	 * @param id
	 * @param parentId
	 */
	public ServicesDbEntry(final String name, final long id, final long parentId) {
		itemId = id;
		this.parentId = parentId;
		this.name = name;
		// Categories get an empty description, not null, so every row has text in that column.
		description = "";
		type = TYPE_CATEGORY;
	}

	/**
	 * Constructor for services entry.
	 * 
	 * @param name
	 * @param description
	 * @param id
	 * @param parentId
	 */
	public ServicesDbEntry(final String name, final String description, final long id,
			final long parentId) {
		itemId = id;
		this.parentId = parentId;
		this.name = name;
		this.description = description;
		type = TYPE_SERVICEINFO;
	}

	@Override
	public String toString() {
		return "ServicesDbEntry [name=" + name + ", description=" + description + ", parentId="
				+ parentId + ", id=" + itemId + ", type=" + type + "]";
	}

	/**
	 * Return if this entry is category.
	 * 
	 * @return true for category
	 */
	public boolean isCategory() {
		// Any type other than TYPE_CATEGORY counts as a service, and its click opens the info
		// page.
		return type == TYPE_CATEGORY;
	}
}
