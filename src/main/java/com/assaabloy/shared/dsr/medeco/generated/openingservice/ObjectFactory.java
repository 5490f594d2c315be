package com.assaabloy.shared.dsr.medeco.generated.openingservice;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.assaabloy.shared.dsr.medeco.generated.openingservice package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _OrganizationHeader_QNAME = new QName("http://medeco.com/xtIntegratorServices",
            "OrganizationHeader");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package:
     * com.assaabloy.shared.dsr.medeco.generated.openingservice
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link FindResponse }
     * 
     */
    public FindResponse createFindResponse() {
        // These no-argument factories only call constructors. JAXB finds this class through
        // @XmlRegistry when a context is built for the package, so every class in the package
        // needs an entry here.
        return new FindResponse();
    }

    /**
     * Create an instance of {@link GetById }
     * 
     */
    public GetById createGetById() {
        return new GetById();
    }

    /**
     * Create an instance of {@link EditResponse }
     * 
     */
    public EditResponse createEditResponse() {
        return new EditResponse();
    }

    /**
     * Create an instance of {@link OpeningContext }
     * 
     */
    public OpeningContext createOpeningContext() {
        return new OpeningContext();
    }

    /**
     * Create an instance of {@link Edit }
     * 
     */
    public Edit createEdit() {
        return new Edit();
    }

    /**
     * Create an instance of {@link OrganizationHeader }
     * 
     */
    public OrganizationHeader createOrganizationHeader() {
        // This overload returns a bare object. The overload that takes a value wraps it in a
        // JAXBElement that carries the element name.
        return new OrganizationHeader();
    }

    /**
     * Create an instance of {@link Delete }
     * 
     */
    public Delete createDelete() {
        return new Delete();
    }

    /**
     * Create an instance of {@link OpeningDto }
     * 
     */
    public OpeningDto createOpeningDto() {
        return new OpeningDto();
    }

    /**
     * Create an instance of {@link GetByIdResponse }
     * 
     */
    public GetByIdResponse createGetByIdResponse() {
        return new GetByIdResponse();
    }

    /**
     * Create an instance of {@link AssignCylinder }
     * 
     */
    public AssignCylinder createAssignCylinder() {
        return new AssignCylinder();
    }

    /**
     * Create an instance of {@link Create }
     * 
     */
    public Create createCreate() {
        return new Create();
    }

    /**
     * Create an instance of {@link StatusResponse }
     * 
     */
    public StatusResponse createStatusResponse() {
        return new StatusResponse();
    }

    /**
     * Create an instance of {@link DeleteResponse }
     * 
     */
    public DeleteResponse createDeleteResponse() {
        return new DeleteResponse();
    }

    /**
     * Create an instance of {@link OpeningCollectionDto }
     * 
     */
    public OpeningCollectionDto createOpeningCollectionDto() {
        return new OpeningCollectionDto();
    }

    /**
     * Create an instance of {@link ArrayOfOpeningDto }
     * 
     */
    public ArrayOfOpeningDto createArrayOfOpeningDto() {
        return new ArrayOfOpeningDto();
    }

    /**
     * Create an instance of {@link AssignCylinderResponse }
     * 
     */
    public AssignCylinderResponse createAssignCylinderResponse() {
        return new AssignCylinderResponse();
    }

    /**
     * Create an instance of {@link CreateResponse }
     * 
     */
    public CreateResponse createCreateResponse() {
        return new CreateResponse();
    }

    /**
     * Create an instance of {@link Find }
     * 
     */
    public Find createFind() {
        return new Find();
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link OrganizationHeader }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://medeco.com/xtIntegratorServices", name = "OrganizationHeader")
    public JAXBElement<OrganizationHeader> createOrganizationHeader(OrganizationHeader value) {
        // A null scope makes this a global element. The request and response classes carry
        // @XmlRootElement instead, so they need no wrapper.
        return new JAXBElement<OrganizationHeader>(_OrganizationHeader_QNAME, OrganizationHeader.class, null, value);
    }

}
