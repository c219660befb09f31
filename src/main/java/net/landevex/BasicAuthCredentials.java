/*
 * Mutable username and password pair with value semantics. equals and hashCode compare both fields
 * and treat null as an ordinary value. isEmpty is true only when both fields are null, and
 * toString prints both fields as they are.
 */
package net.landevex;

import kotlin.jvm.internal.Intrinsics;

public final class BasicAuthCredentials {
    private String username;
    private String password;

    public final String getPassword()
    {
        return this.password;
    }

    public final String getUsername()
    {
        return this.username;
    }

    public final boolean isEmpty()
    {
        // Only two nulls count as empty; ("", null) or ("bob", null) count as not empty.
        return this.username == null && this.password == null;
    }

    public final boolean isNotEmpty()
    {
        return !isEmpty();
    }

    /**
     * Setters change the fields in place, so changing an instance used as a hash key changes its
     * hashCode.
     */
    public final void setPassword(String password)
    {
        this.password = password;
    }

    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        else if (!(other instanceof BasicAuthCredentials))
        {
            return false;
        }
        else
        {
            BasicAuthCredentials that = (BasicAuthCredentials) other;
            // areEqual accepts nulls, so two null usernames compare equal.
            if (!Intrinsics.areEqual(this.username, that.username))
            {
                return false;
            }
            else if (!Intrinsics.areEqual(this.password, that.password))
            {
                return false;
            }
            else
            {
                return true;
            }
        }
    }

    public final void setUsername(String username)
    {
        this.username = username;
    }

    public int hashCode()
    {
        String username = this.username;
        // The result is 31 * hash(username) + hash(password), with 0 for a null field; two null
        // fields give 0.
        int result = (username != null ? ((Object) username).hashCode() : 0) * 31;
        String password = this.password;
        result += password != null ? ((Object) password).hashCode() : 0;
        return result;
    }


    public String toString()
    {
        return "BasicAuthCredentials(username=" + this.username + ", password=" + this.password + ")";
    }


    /**
     * Either argument may be null; no check is made here.
     */
    public BasicAuthCredentials(String username, String password)
    {
        super();
        this.username = username;
        this.password = password;
    }
}
