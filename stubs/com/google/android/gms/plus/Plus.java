// Stand-in for com.google.android.gms.plus.Plus (Google+ sign-in of Google Play services). No
// account is signed in unless a test signs one in with signIn(); while none is, a client that
// asks for this API fails to connect with SIGN_IN_REQUIRED. Only what this project calls.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.model.people.Person;

public final class Plus {

	public static final Api API = new Api("Plus.API");
	public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");
	public static final People PeopleApi = new People();
	public static final Account AccountApi = new Account();

	private static String signedInAccount;
	private static Person signedInPerson;

	private Plus() {
	}

	/** Signs an account in (for tests: the stand-in has no account picker). */
	public static synchronized void signIn(String accountName, Person person) {
		signedInAccount = accountName;
		signedInPerson = person;
	}

	public static synchronized void signOut() {
		signedInAccount = null;
		signedInPerson = null;
	}

	public static final class People {
		private People() {
		}

		/** The signed-in user's profile, or null when no one is signed in. */
		public Person getCurrentPerson(GoogleApiClient client) {
			synchronized (Plus.class) {
				return signedInPerson;
			}
		}
	}

	public static final class Account {
		private Account() {
		}

		/** The signed-in account's name, or null when no one is signed in. */
		public String getAccountName(GoogleApiClient client) {
			synchronized (Plus.class) {
				return signedInAccount;
			}
		}
	}

	public static final class PlusOptions {
		private PlusOptions() {
		}

		public static Builder builder() {
			return new Builder();
		}

		public static final class Builder {
			public PlusOptions build() {
				return new PlusOptions();
			}
		}
	}
}
