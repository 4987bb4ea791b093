/*
 * Two kinds of evaluation list, passed through to the data source factories.
 */
package app.evaluation

enum class EvaluationType {
    PRIMARY_TYPE,
    SECONDARY_TYPE
}
