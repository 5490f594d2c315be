package com.assaabloy.shared.dsr.medeco.generated.userservice;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds the repeated UserDto elements of the ArrayOfUserDto schema type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfUserDto", propOrder = {
    "userDto"
})
public class ArrayOfUserDto {

    // nillable allows an entry such as xsi:nil="true", which becomes a null item in the list. Code
    // that loops over the list must allow for nulls.
    @XmlElement(name = "UserDto", nillable = true)
    protected List<UserDto> userDto;

    /**
     * Gets the value of the userDto property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the userDto property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUserDto().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link UserDto }
     */
    public List<UserDto> getUserDto() {
        // The list is created on first access, so the getter never returns null. If nothing is
        // received, the result is an empty list.
        if (userDto == null) {
            userDto = new ArrayList<UserDto>();
        }
        return this.userDto;
    }

}
