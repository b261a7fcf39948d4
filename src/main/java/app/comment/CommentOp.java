/*
 * Two-valued operation kind carried by OperationComment: START or STOP.
 */
package app.comment;

public enum CommentOp {
    START,
    STOP;
}
