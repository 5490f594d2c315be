/*
 * Serves as the JAXB registry for the user-service types, with a no-argument factory method for
 * each bound class. OrganizationHeader has no XmlRootElement, so the last method wraps a given
 * instance in a JAXBElement under the declared OrganizationHeader element name, which lets it be
 * marshalled as a standalone element.
 */
package com.assaabloy.shared.dsr.medeco.generated.userservice;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * This element name is shared with the XmlElementDecl on the wrapping method, and both must
     * keep the same namespace and local name.
     */
    private final static QName _OrganizationHeader_QNAME = new QName("http://medeco.com/xtIntegratorServices", "OrganizationHeader");

    /**
     * JAXB creates the registry reflectively, so it needs this public no-argument constructor.
     */
    public ObjectFactory() {
    }

    public ArrayOfUserDto createArrayOfUserDto() {
        return new ArrayOfUserDto();
    }

    public Find createFind() {
        return new Find();
    }

    public Delete createDelete() {
        return new Delete();
    }

    public FindResponse createFindResponse() {
        return new FindResponse();
    }

    public StatusResponse createStatusResponse() {
        return new StatusResponse();
    }

    public DeleteResponse createDeleteResponse() {
        return new DeleteResponse();
    }

    public OrganizationHeader createOrganizationHeader() {
        return new OrganizationHeader();
    }

    public GetByIdResponse createGetByIdResponse() {
        return new GetByIdResponse();
    }

    public CreateKeyHolder createCreateKeyHolder() {
        return new CreateKeyHolder();
    }

    public UserCollectionDto createUserCollectionDto() {
        return new UserCollectionDto();
    }

    public UserContext createUserContext() {
        return new UserContext();
    }

    public GetById createGetById() {
        return new GetById();
    }

    public UserDto createUserDto() {
        return new UserDto();
    }

    public EditKeyHolder createEditKeyHolder() {
        return new EditKeyHolder();
    }

    public CreateKeyHolderResponse createCreateKeyHolderResponse() {
        return new CreateKeyHolderResponse();
    }

    public EditKeyHolderResponse createEditKeyHolderResponse() {
        return new EditKeyHolderResponse();
    }

    @XmlElementDecl(namespace = "http://medeco.com/xtIntegratorServices", name = "OrganizationHeader")
    public JAXBElement<OrganizationHeader> createOrganizationHeader(OrganizationHeader value) {
        // The null scope marks a global element declaration, and the value is wrapped as given.
        return new JAXBElement<OrganizationHeader>(_OrganizationHeader_QNAME, OrganizationHeader.class, null, value);
    }

}
