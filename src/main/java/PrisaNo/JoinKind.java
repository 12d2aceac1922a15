/*
 * Kinds of join; EquiInnerJoin is the only constant.
 */
package PrisaNo;

enum JoinKind {
    EquiInnerJoin
}
