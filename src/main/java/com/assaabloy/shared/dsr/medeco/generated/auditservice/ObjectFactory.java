package com.assaabloy.shared.dsr.medeco.generated.auditservice;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.assaabloy.shared.dsr.medeco.generated.auditservice package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Global element name used to wrap OrganizationHeader, a type that has no XmlRootElement of
     * its own.
     */
    private final static QName _OrganizationHeader_QNAME = new QName("http://medeco.com/xtIntegratorServices", "OrganizationHeader");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.assaabloy.shared.dsr.medeco.generated.auditservice
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Find }
     */
    public Find createFind() {
        return new Find();
    }

    /**
     * Create an instance of {@link AuditContext }
     */
    public AuditContext createAuditContext() {
        return new AuditContext();
    }

    /**
     * Create an instance of {@link FindResponse }
     */
    public FindResponse createFindResponse() {
        return new FindResponse();
    }

    /**
     * Create an instance of {@link StatusResponse }
     */
    public StatusResponse createStatusResponse() {
        return new StatusResponse();
    }

    /**
     * Create an instance of {@link OrganizationHeader }
     */
    public OrganizationHeader createOrganizationHeader() {
        // Builds only the bare value. Use the overload taking a value to get something JAXB can
        // write as a top-level element.
        return new OrganizationHeader();
    }

    /**
     * Create an instance of {@link ArrayOfAuditDto }
     */
    public ArrayOfAuditDto createArrayOfAuditDto() {
        return new ArrayOfAuditDto();
    }

    /**
     * Create an instance of {@link AuditDto }
     */
    public AuditDto createAuditDto() {
        return new AuditDto();
    }

    /**
     * Create an instance of {@link AuditCollectionDto }
     */
    public AuditCollectionDto createAuditCollectionDto() {
        return new AuditCollectionDto();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link OrganizationHeader }{@code >}}
     */
    @XmlElementDecl(namespace = "http://medeco.com/xtIntegratorServices", name = "OrganizationHeader")
    public JAXBElement<OrganizationHeader> createOrganizationHeader(OrganizationHeader value) {
        // A null scope makes this a global element. The wrapping is required because
        // OrganizationHeader lacks XmlRootElement and therefore cannot be marshalled on its own,
        // for example as a SOAP header.
        return new JAXBElement<OrganizationHeader>(_OrganizationHeader_QNAME, OrganizationHeader.class, null, value);
    }

}
