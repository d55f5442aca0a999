package biz.talrolor.modules.bankbranchinfo;

/** Type of a department that the phone numbers belong to. */
public enum DepartmentType {PRIVATE_PERSONS, SMALL_BUSINESS, CORPORATE_CLIENTS}
