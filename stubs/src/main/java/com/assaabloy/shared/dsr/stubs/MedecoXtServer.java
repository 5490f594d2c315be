package com.assaabloy.shared.dsr.stubs;

import com.assaabloy.shared.dsr.medeco.generated.auditservice.ArrayOfAuditDto;
import com.assaabloy.shared.dsr.medeco.generated.auditservice.AuditCollectionDto;
import com.assaabloy.shared.dsr.medeco.generated.auditservice.AuditContext;
import com.assaabloy.shared.dsr.medeco.generated.auditservice.AuditDto;
import com.assaabloy.shared.dsr.medeco.generated.auditservice.AuditEntryEvent;
import com.assaabloy.shared.dsr.medeco.generated.auditservice.AuditEntryType;
import com.assaabloy.shared.dsr.medeco.generated.auditservice.AuditWebServiceSoap;
import com.assaabloy.shared.dsr.medeco.generated.authenticationservice.AuthenticationWebServiceSoap;
import com.assaabloy.shared.dsr.medeco.generated.authenticationservice.ChallengeResponse;
import com.assaabloy.shared.dsr.medeco.generated.openingservice.ArrayOfOpeningDto;
import com.assaabloy.shared.dsr.medeco.generated.openingservice.OpeningCollectionDto;
import com.assaabloy.shared.dsr.medeco.generated.openingservice.OpeningContext;
import com.assaabloy.shared.dsr.medeco.generated.openingservice.OpeningDto;
import com.assaabloy.shared.dsr.medeco.generated.openingservice.OpeningWebServiceSoap;
import com.assaabloy.shared.dsr.medeco.generated.userservice.ArrayOfUserDto;
import com.assaabloy.shared.dsr.medeco.generated.userservice.UserCollectionDto;
import com.assaabloy.shared.dsr.medeco.generated.userservice.UserContext;
import com.assaabloy.shared.dsr.medeco.generated.userservice.UserDto;
import com.assaabloy.shared.dsr.medeco.generated.userservice.UserWebServiceSoap;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Resource;
import javax.jws.WebService;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.Endpoint;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.handler.MessageContext;

/*
 * Stand-in for the Medeco XT integrator web services (not part of the DSR): publishes the four generated
 * SEIs (Authentication, Opening, User, Audit) with CXF on http://localhost:<port>/xtIntegratorServices/<X>WebService.asmx.
 * One cookie session (ASP.NET_SessionId) is shared by the four services; each session gets a random challenge.
 * The RSA key of the DSR's client is a placeholder in its source (empty bytes, so it sends no signature), so this
 * stand-in cannot check the signature: AuthenticateChallenge succeeds for any response once the session was
 * issued a challenge; until then every other call is answered AuthenticationRequired.
 * Openings and key holders are kept in memory; the audits are made from them: one "Opened" audit per key holder
 * and assigned cylinder, stamped when both existed, filtered by the dates of the Find context.
 * Run: java ... com.assaabloy.shared.dsr.stubs.MedecoXtServer <port>
 */
public class MedecoXtServer {

	static final String NS = "http://medeco.com/xtIntegratorServices";
	private static final String COOKIE_NAME = "ASP.NET_SessionId";

	private final Map<String, Session> sessions = new ConcurrentHashMap<String, Session>();
	private final Map<Integer, StoredOpening> openings = new ConcurrentHashMap<Integer, StoredOpening>();
	private final Map<Integer, StoredKeyHolder> keyHolders = new ConcurrentHashMap<Integer, StoredKeyHolder>();
	private final AtomicInteger nextId = new AtomicInteger(1);
	private final SecureRandom random = new SecureRandom();
	private final List<Endpoint> endpoints = new ArrayList<Endpoint>();

	private static class Session {
		byte[] challenge;
		boolean authenticated;
	}

	private static class StoredOpening {
		final OpeningDto dto = new OpeningDto();
		String cylinderSerialNumber;
		long assignedAt;
	}

	private static class StoredKeyHolder {
		final UserDto dto = new UserDto();
		String keySerialNumber;
		long createdAt;
	}

	public static void main(String[] args) {
		start(Integer.parseInt(args[0]));
		System.out.println("Medeco XT stand-in on http://localhost:" + args[0] + "/xtIntegratorServices/");
	}

	public static MedecoXtServer start(int port) {
		MedecoXtServer server = new MedecoXtServer();
		String base = "http://localhost:" + port + "/xtIntegratorServices/";
		server.endpoints.add(Endpoint.publish(base + "AuthenticationWebService.asmx", server.new Authentication()));
		server.endpoints.add(Endpoint.publish(base + "OpeningWebService.asmx", server.new Openings()));
		server.endpoints.add(Endpoint.publish(base + "UserWebService.asmx", server.new Users()));
		server.endpoints.add(Endpoint.publish(base + "AuditWebService.asmx", server.new Audits()));
		return server;
	}

	public void stop() {
		for (Endpoint endpoint : endpoints) {
			endpoint.stop();
		}
	}

	public UserDto keyHolder(int id) {
		StoredKeyHolder keyHolder = keyHolders.get(id);
		return keyHolder == null ? null : keyHolder.dto;
	}

	public OpeningDto opening(int id) {
		StoredOpening opening = openings.get(id);
		return opening == null ? null : opening.dto;
	}

	public String cylinderOf(int openingId) {
		StoredOpening opening = openings.get(openingId);
		return opening == null ? null : opening.cylinderSerialNumber;
	}

	// the caller's session: the one named by its cookie, else a new one announced with Set-Cookie
	@SuppressWarnings("unchecked")
	private Session session(WebServiceContext context) {
		MessageContext messageContext = context.getMessageContext();
		Map<String, List<String>> headers = (Map<String, List<String>>) messageContext.get(MessageContext.HTTP_REQUEST_HEADERS);
		if (headers != null) {
			for (Map.Entry<String, List<String>> header : headers.entrySet()) {
				if ("Cookie".equalsIgnoreCase(header.getKey()) && header.getValue() != null) {
					for (String value : header.getValue()) {
						for (String cookie : value.split(";")) {
							String[] nameValue = cookie.trim().split("=", 2);
							if (nameValue.length == 2 && COOKIE_NAME.equals(nameValue[0]) && sessions.containsKey(nameValue[1])) {
								return sessions.get(nameValue[1]);
							}
						}
					}
				}
			}
		}
		String id = UUID.randomUUID().toString();
		Session session = new Session();
		sessions.put(id, session);
		Map<String, List<String>> responseHeaders = (Map<String, List<String>>) messageContext.get(MessageContext.HTTP_RESPONSE_HEADERS);
		responseHeaders = responseHeaders == null ? new TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER) : responseHeaders;
		responseHeaders.put("Set-Cookie", Collections.singletonList(COOKIE_NAME + "=" + id + "; path=/; HttpOnly"));
		messageContext.put(MessageContext.HTTP_RESPONSE_HEADERS, responseHeaders);
		return session;
	}

	private boolean authenticated(WebServiceContext context) {
		return session(context).authenticated;
	}

	private static XMLGregorianCalendar xmlTime(long millis) {
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTimeInMillis(millis);
		return DatatypeFactory.newDefaultInstance().newXMLGregorianCalendar(calendar);
	}

	@WebService(serviceName = "AuthenticationWebService", portName = "AuthenticationWebServiceSoap", targetNamespace = NS,
			endpointInterface = "com.assaabloy.shared.dsr.medeco.generated.authenticationservice.AuthenticationWebServiceSoap")
	public class Authentication implements AuthenticationWebServiceSoap {
		@Resource
		private WebServiceContext context;

		@Override
		public ChallengeResponse generateChallenge() {
			Session session = session(context);
			byte[] challenge = new byte[32];
			random.nextBytes(challenge);
			session.challenge = challenge;
			ChallengeResponse response = new ChallengeResponse();
			response.setStatus(com.assaabloy.shared.dsr.medeco.generated.authenticationservice.StatusCode.SUCCESS);
			response.setChallenge(challenge);
			return response;
		}

		@Override
		public com.assaabloy.shared.dsr.medeco.generated.authenticationservice.StatusResponse authenticateChallenge(byte[] challengeResponse) {
			Session session = session(context);
			com.assaabloy.shared.dsr.medeco.generated.authenticationservice.StatusResponse response =
					new com.assaabloy.shared.dsr.medeco.generated.authenticationservice.StatusResponse();
			if (session.challenge == null) {
				response.setStatus(com.assaabloy.shared.dsr.medeco.generated.authenticationservice.StatusCode.AUTHENTICATION_REQUIRED);
			} else {
				// the signature cannot be checked (see the top comment): a challenge issued to this session is enough
				session.challenge = null;
				session.authenticated = true;
				response.setStatus(com.assaabloy.shared.dsr.medeco.generated.authenticationservice.StatusCode.SUCCESS);
			}
			return response;
		}
	}

	@WebService(serviceName = "OpeningWebService", portName = "OpeningWebServiceSoap", targetNamespace = NS,
			endpointInterface = "com.assaabloy.shared.dsr.medeco.generated.openingservice.OpeningWebServiceSoap")
	public class Openings implements OpeningWebServiceSoap {
		@Resource
		private WebServiceContext context;

		private com.assaabloy.shared.dsr.medeco.generated.openingservice.StatusResponse status(
				com.assaabloy.shared.dsr.medeco.generated.openingservice.StatusCode code) {
			com.assaabloy.shared.dsr.medeco.generated.openingservice.StatusResponse response =
					new com.assaabloy.shared.dsr.medeco.generated.openingservice.StatusResponse();
			response.setStatus(code);
			return response;
		}

		private com.assaabloy.shared.dsr.medeco.generated.openingservice.StatusCode check(Integer id) {
			if (!authenticated(context)) {
				return com.assaabloy.shared.dsr.medeco.generated.openingservice.StatusCode.AUTHENTICATION_REQUIRED;
			}
			return id == null || openings.containsKey(id) ? com.assaabloy.shared.dsr.medeco.generated.openingservice.StatusCode.SUCCESS
					: com.assaabloy.shared.dsr.medeco.generated.openingservice.StatusCode.NOT_FOUND;
		}

		private OpeningDto answer(com.assaabloy.shared.dsr.medeco.generated.openingservice.StatusCode code) {
			OpeningDto dto = new OpeningDto();
			dto.setStatus(code);
			return dto;
		}

		private void copy(OpeningContext from, OpeningDto to) {
			to.setShortName(from.getShortName());
			to.setDescription(from.getDescription());
			to.setSerialNumber(from.getSerialNumber());
			to.setType(from.getType());
			to.setMake(from.getMake());
			to.setModelNumber(from.getModelNumber());
			to.setLocation(from.getLocation());
			to.setArea(from.getArea());
		}

		@Override
		public com.assaabloy.shared.dsr.medeco.generated.openingservice.StatusResponse delete(int id) {
			com.assaabloy.shared.dsr.medeco.generated.openingservice.StatusCode code = check(id);
			if (code == com.assaabloy.shared.dsr.medeco.generated.openingservice.StatusCode.SUCCESS) {
				openings.remove(id);
			}
			return status(code);
		}

		@Override
		public OpeningDto create(OpeningContext openingContext) {
			com.assaabloy.shared.dsr.medeco.generated.openingservice.StatusCode code = check(null);
			if (code != com.assaabloy.shared.dsr.medeco.generated.openingservice.StatusCode.SUCCESS) {
				return answer(code);
			}
			StoredOpening opening = new StoredOpening();
			if (openingContext != null) {
				copy(openingContext, opening.dto);
			}
			opening.dto.setId(nextId.getAndIncrement());
			opening.dto.setStatus(code);
			openings.put(opening.dto.getId(), opening);
			return opening.dto;
		}

		@Override
		public com.assaabloy.shared.dsr.medeco.generated.openingservice.StatusResponse assignCylinder(int openingId, String cylinderSerialNumber) {
			com.assaabloy.shared.dsr.medeco.generated.openingservice.StatusCode code = check(openingId);
			if (code == com.assaabloy.shared.dsr.medeco.generated.openingservice.StatusCode.SUCCESS) {
				StoredOpening opening = openings.get(openingId);
				opening.cylinderSerialNumber = cylinderSerialNumber;
				opening.assignedAt = System.currentTimeMillis();
			}
			return status(code);
		}

		@Override
		public com.assaabloy.shared.dsr.medeco.generated.openingservice.StatusResponse edit(int id, OpeningContext openingContext) {
			com.assaabloy.shared.dsr.medeco.generated.openingservice.StatusCode code = check(id);
			if (code == com.assaabloy.shared.dsr.medeco.generated.openingservice.StatusCode.SUCCESS && openingContext != null) {
				copy(openingContext, openings.get(id).dto);
			}
			return status(code);
		}

		@Override
		public OpeningCollectionDto find(OpeningContext searchContext) {
			OpeningCollectionDto collection = new OpeningCollectionDto();
			collection.setStatus(check(null));
			collection.setData(new ArrayOfOpeningDto());
			if (collection.getStatus() == com.assaabloy.shared.dsr.medeco.generated.openingservice.StatusCode.SUCCESS) {
				for (StoredOpening opening : openings.values()) {
					if (searchContext == null || searchContext.getShortName() == null
							|| searchContext.getShortName().equals(opening.dto.getShortName())) {
						collection.getData().getOpeningDto().add(opening.dto);
					}
				}
			}
			return collection;
		}

		@Override
		public OpeningDto getById(int id) {
			com.assaabloy.shared.dsr.medeco.generated.openingservice.StatusCode code = check(id);
			return code == com.assaabloy.shared.dsr.medeco.generated.openingservice.StatusCode.SUCCESS ? openings.get(id).dto : answer(code);
		}
	}

	@WebService(serviceName = "UserWebService", portName = "UserWebServiceSoap", targetNamespace = NS,
			endpointInterface = "com.assaabloy.shared.dsr.medeco.generated.userservice.UserWebServiceSoap")
	public class Users implements UserWebServiceSoap {
		@Resource
		private WebServiceContext context;

		private com.assaabloy.shared.dsr.medeco.generated.userservice.StatusCode check(Integer id) {
			if (!authenticated(context)) {
				return com.assaabloy.shared.dsr.medeco.generated.userservice.StatusCode.AUTHENTICATION_REQUIRED;
			}
			return id == null || keyHolders.containsKey(id) ? com.assaabloy.shared.dsr.medeco.generated.userservice.StatusCode.SUCCESS
					: com.assaabloy.shared.dsr.medeco.generated.userservice.StatusCode.NOT_FOUND;
		}

		private com.assaabloy.shared.dsr.medeco.generated.userservice.StatusResponse status(
				com.assaabloy.shared.dsr.medeco.generated.userservice.StatusCode code) {
			com.assaabloy.shared.dsr.medeco.generated.userservice.StatusResponse response =
					new com.assaabloy.shared.dsr.medeco.generated.userservice.StatusResponse();
			response.setStatus(code);
			return response;
		}

		private UserDto answer(com.assaabloy.shared.dsr.medeco.generated.userservice.StatusCode code) {
			UserDto dto = new UserDto();
			dto.setStatus(code);
			return dto;
		}

		private void copy(UserContext from, UserDto to) {
			to.setFirstName(from.getFirstName());
			to.setLastName(from.getLastName());
			to.setUserId(from.getUserId());
			to.setTitle(from.getTitle());
			to.setMobilePhone(from.getMobilePhone());
			to.setWorkPhone(from.getWorkPhone());
			to.setHomePhone(from.getHomePhone());
			to.setEmail(from.getEmail());
			to.setUsePin(from.isUsePin());
			to.setPin(from.getPin());
		}

		@Override
		public UserDto createKeyHolder(UserContext userContext) {
			com.assaabloy.shared.dsr.medeco.generated.userservice.StatusCode code = check(null);
			if (code != com.assaabloy.shared.dsr.medeco.generated.userservice.StatusCode.SUCCESS) {
				return answer(code);
			}
			StoredKeyHolder keyHolder = new StoredKeyHolder();
			if (userContext != null) {
				copy(userContext, keyHolder.dto);
			}
			keyHolder.dto.setId(nextId.getAndIncrement());
			keyHolder.dto.setStatus(code);
			keyHolder.keySerialNumber = String.format("K%09d", keyHolder.dto.getId());
			keyHolder.createdAt = System.currentTimeMillis();
			keyHolders.put(keyHolder.dto.getId(), keyHolder);
			return keyHolder.dto;
		}

		@Override
		public com.assaabloy.shared.dsr.medeco.generated.userservice.StatusResponse editKeyHolder(int id, UserContext userContext) {
			com.assaabloy.shared.dsr.medeco.generated.userservice.StatusCode code = check(id);
			if (code == com.assaabloy.shared.dsr.medeco.generated.userservice.StatusCode.SUCCESS && userContext != null) {
				copy(userContext, keyHolders.get(id).dto);
			}
			return status(code);
		}

		@Override
		public com.assaabloy.shared.dsr.medeco.generated.userservice.StatusResponse delete(int id) {
			com.assaabloy.shared.dsr.medeco.generated.userservice.StatusCode code = check(id);
			if (code == com.assaabloy.shared.dsr.medeco.generated.userservice.StatusCode.SUCCESS) {
				keyHolders.remove(id);
			}
			return status(code);
		}

		@Override
		public UserCollectionDto find(UserContext userContext) {
			UserCollectionDto collection = new UserCollectionDto();
			collection.setStatus(check(null));
			collection.setUsers(new ArrayOfUserDto());
			if (collection.getStatus() == com.assaabloy.shared.dsr.medeco.generated.userservice.StatusCode.SUCCESS) {
				for (StoredKeyHolder keyHolder : keyHolders.values()) {
					collection.getUsers().getUserDto().add(keyHolder.dto);
				}
			}
			return collection;
		}

		@Override
		public UserDto getById(int id) {
			com.assaabloy.shared.dsr.medeco.generated.userservice.StatusCode code = check(id);
			return code == com.assaabloy.shared.dsr.medeco.generated.userservice.StatusCode.SUCCESS ? keyHolders.get(id).dto : answer(code);
		}
	}

	@WebService(serviceName = "AuditWebService", portName = "AuditWebServiceSoap", targetNamespace = NS,
			endpointInterface = "com.assaabloy.shared.dsr.medeco.generated.auditservice.AuditWebServiceSoap")
	public class Audits implements AuditWebServiceSoap {
		@Resource
		private WebServiceContext context;

		@Override
		public AuditCollectionDto find(AuditContext auditContext) {
			AuditCollectionDto collection = new AuditCollectionDto();
			collection.setAudits(new ArrayOfAuditDto());
			if (!authenticated(context)) {
				collection.setStatus(com.assaabloy.shared.dsr.medeco.generated.auditservice.StatusCode.AUTHENTICATION_REQUIRED);
				return collection;
			}
			collection.setStatus(com.assaabloy.shared.dsr.medeco.generated.auditservice.StatusCode.SUCCESS);
			long start = auditContext == null || auditContext.getCreationStartDate() == null ? Long.MIN_VALUE
					: auditContext.getCreationStartDate().toGregorianCalendar().getTimeInMillis();
			long end = auditContext == null || auditContext.getCreationEndDate() == null ? Long.MAX_VALUE
					: auditContext.getCreationEndDate().toGregorianCalendar().getTimeInMillis();
			for (StoredOpening opening : openings.values()) {
				if (opening.cylinderSerialNumber == null) {
					continue;
				}
				for (StoredKeyHolder keyHolder : keyHolders.values()) {
					long time = Math.max(opening.assignedAt, keyHolder.createdAt);
					if (time >= start && time < end) {
						collection.getAudits().getAuditDto().add(audit(opening, keyHolder, time));
					}
				}
			}
			return collection;
		}

		private AuditDto audit(StoredOpening opening, StoredKeyHolder keyHolder, long time) {
			AuditDto audit = new AuditDto();
			audit.setKeySerialNumber(keyHolder.keySerialNumber);
			audit.setCylinderSerialNumber(opening.cylinderSerialNumber);
			audit.setTimezone(TimeZone.getDefault().getID());
			audit.setTimestamp(xmlTime(time));
			audit.setOpeningId(opening.dto.getId());
			audit.setOpeningName(opening.dto.getShortName());
			audit.setUserId(keyHolder.dto.getId());
			audit.setUserFullName(keyHolder.dto.getFirstName() + " " + keyHolder.dto.getLastName());
			audit.setCustomerUserId(keyHolder.dto.getUserId());
			audit.setEvent(AuditEntryEvent.OPENED);
			audit.setAuditEntryType(AuditEntryType.CYLINDER);
			return audit;
		}
	}
}
