// Stands for kotlin.collections.CollectionsKt (second shrunk name); the members are Db.n_2's.
package Db;

public class CollectionsKt extends n_2 {}
