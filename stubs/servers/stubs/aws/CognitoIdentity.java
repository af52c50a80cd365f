/*
 * Stand-in for Amazon Cognito Identity (part of the AWS stand-in, see AwsStandIn): GetId hands out
 * an identity of the asked pool, GetCredentialsForIdentity temporary credentials for a known
 * identity. DynamoDB requests must be signed with credentials handed out here.
 */
package stubs.aws;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class CognitoIdentity {

    private static final Pattern CREDENTIAL = Pattern.compile("Credential=([^/,\\s]+)/");
    private static final String ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** identity id -> identity pool id */
    private static final Map<String, String> IDENTITIES = new ConcurrentHashMap<>();
    /** access key id -> session token */
    private static final Map<String, String> SESSIONS = new ConcurrentHashMap<>();

    private CognitoIdentity() {
    }

    /**
     * A new unauthenticated identity "region:uuid"; the region is the pool id's prefix.
     */
    static JsonObject getId(JsonObject request) throws AwsStandIn.ServiceException {
        String poolId = string(request, "IdentityPoolId");
        if (poolId == null || poolId.isEmpty()) {
            throw new AwsStandIn.ServiceException("InvalidParameterException", "IdentityPoolId is required");
        }
        String region = poolId.contains(":") ? poolId.substring(0, poolId.indexOf(':')) : "local";
        String identityId = region + ":" + UUID.randomUUID();
        IDENTITIES.put(identityId, poolId);

        JsonObject answer = new JsonObject();
        answer.addProperty("IdentityId", identityId);
        return answer;
    }

    /**
     * Credentials valid for one hour; Expiration is in seconds since 1970.
     */
    static JsonObject getCredentialsForIdentity(JsonObject request) throws AwsStandIn.ServiceException {
        String identityId = string(request, "IdentityId");
        if (identityId == null || !IDENTITIES.containsKey(identityId)) {
            throw new AwsStandIn.ServiceException("ResourceNotFoundException", "Identity '" + identityId + "' not found.");
        }
        String accessKeyId = "ASIA" + random(ALPHANUMERIC, 16);
        String sessionToken = random(ALPHANUMERIC + "abcdefghijklmnopqrstuvwxyz", 64);
        SESSIONS.put(accessKeyId, sessionToken);

        JsonObject credentials = new JsonObject();
        credentials.addProperty("AccessKeyId", accessKeyId);
        credentials.addProperty("SecretKey", random(ALPHANUMERIC + "abcdefghijklmnopqrstuvwxyz", 40));
        credentials.addProperty("SessionToken", sessionToken);
        credentials.addProperty("Expiration", System.currentTimeMillis() / 1000 + 3600);

        JsonObject answer = new JsonObject();
        answer.addProperty("IdentityId", identityId);
        answer.add("Credentials", credentials);
        return answer;
    }

    /**
     * Accepts a request whose signature names an access key handed out here, together with its
     * session token.
     */
    static void checkSignedBy(String authorization, String sessionToken) throws AwsStandIn.ServiceException {
        Matcher matcher = CREDENTIAL.matcher(authorization == null ? "" : authorization);
        String accessKeyId = matcher.find() ? matcher.group(1) : null;
        if (accessKeyId == null || sessionToken == null || !sessionToken.equals(SESSIONS.get(accessKeyId))) {
            throw new AwsStandIn.ServiceException("UnrecognizedClientException", "The security token included in the request is invalid.");
        }
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private static String random(String alphabet, int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        }
        return builder.toString();
    }
}
