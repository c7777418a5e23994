/*
 * Stand-in for Firebase Realtime Database's DatabaseError. The in-memory tree never refuses a
 * read, so none is ever made.
 */
package com.google.firebase.database;

/**
 * Unlike the real class, this has no code, message or exception.
 */
public class DatabaseError {
}
