/*
 * Pairs a personalCode with a managerName and is the element type of ProduceBean's manager list.
 * Only getManagerName turns a null field into an empty string, so getPersonalCode can return null.
 */
package com.jalrara.easyfund.bean;

public class ProductBeanManager extends BaseBean {
    private String personalCode = "";
    private String managerName = "";

    public String getPersonalCode() {
        return personalCode;
    }

    public void setPersonalCode(String personalCode) {
        this.personalCode = personalCode;
    }

    public String getManagerName() {
        return managerName == null ? "" : managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }


}
