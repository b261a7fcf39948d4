package app.resource

/** Resource's status enum under the names its callers import. */
typealias Status = Resource.Status

typealias ResourceStatus = Resource.Status
