package services;

/** Stand-in for Firebase's analytics connector type (not served here). */
public interface ServiceConnector {
}
